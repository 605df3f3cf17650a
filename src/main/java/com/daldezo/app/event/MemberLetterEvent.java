/*
 * Mutable event whose public letter field is set directly; it starts null.
 */
package com.daldezo.app.event;

/**
 * MemberLetterEvent.
 */
public class MemberLetterEvent {
  public Character letter;
}
