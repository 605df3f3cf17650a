// Stand-in for the DecoView arc chart library's DecoEvent: after a delay, either shows/hides the
// arcs or moves one arc to a new position over a duration.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {

    public enum EventType {
        EVENT_SHOW,
        EVENT_HIDE,
        EVENT_MOVE
    }

    private final EventType mEventType;
    private final float mEndPosition;
    private final int mIndex;
    private final long mDelay;
    private final long mDuration;

    private DecoEvent(Builder builder) {
        mEventType = builder.mEventType;
        mEndPosition = builder.mEndPosition;
        mIndex = builder.mIndex;
        mDelay = builder.mDelay;
        mDuration = builder.mDuration;
    }

    public EventType getEventType() {
        return mEventType;
    }

    public float getEndPosition() {
        return mEndPosition;
    }

    /** The series the event applies to; -1 for all. */
    public int getIndex() {
        return mIndex;
    }

    public long getDelay() {
        return mDelay;
    }

    public long getDuration() {
        return mDuration;
    }

    public static class Builder {
        private final EventType mEventType;
        private float mEndPosition;
        private int mIndex = -1;
        private long mDelay;
        private long mDuration = 1000;

        /** Shows (true) or hides (false) the series. */
        public Builder(EventType eventType, boolean show) {
            mEventType = show ? EventType.EVENT_SHOW : EventType.EVENT_HIDE;
        }

        /** Moves the series to the position. */
        public Builder(float endPosition) {
            mEventType = EventType.EVENT_MOVE;
            mEndPosition = endPosition;
        }

        public Builder setIndex(int index) {
            mIndex = index;
            return this;
        }

        public Builder setDelay(long delay) {
            mDelay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            mDuration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
