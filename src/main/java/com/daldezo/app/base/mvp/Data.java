package com.daldezo.app.base.mvp;

/**
 * Envelope of every server answer: {"data": ...}.
 */
public class Data<T> {
    private T data;

    public Data() {
    }

    public Data(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
