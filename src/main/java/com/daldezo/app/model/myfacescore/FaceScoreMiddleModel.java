/*
 * Declares an empty model type with no fields or behaviour.
 */
package com.daldezo.app.model.myfacescore;

public class FaceScoreMiddleModel {
}
