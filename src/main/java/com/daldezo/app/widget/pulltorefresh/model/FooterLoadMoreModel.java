/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.daldezo.app.widget.pulltorefresh.model;

public class FooterLoadMoreModel {
}
