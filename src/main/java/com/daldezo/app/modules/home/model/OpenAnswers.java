/*
 * Holds one answer on a profile and carries it between screens as a Parcelable. Most fields are
 * read-only. Setters exist only for answer, likes, is_view and is_like, so an item already in a
 * list can be updated in place without rebuilding it. Both booleans go into the parcel as single
 * bytes.
 */
package com.daldezo.app.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One public answer on a profile. Locked (is_view false) until paid: then answer_detail tells the price.
 */
public class OpenAnswers implements Parcelable {
    private int question_id;
    private String avatar;
    private String question;
    private String time;
    private String answer;
    private String answer_detail;
    private String likes;
    private int price;
    private boolean is_view;
    private boolean is_like;

    public int getQuestion_id() {
        return question_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getQuestion() {
        return question;
    }

    public String getTime() {
        return time;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer_detail() {
        return answer_detail;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Named after the field rather than the usual isX form, so callers use is_view() and is_like()
     * exactly as written.
     */
    public boolean is_view() {
        return is_view;
    }

    public void setIs_view(boolean is_view) {
        this.is_view = is_view;
    }

    public boolean is_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public OpenAnswers() {
    }

    /**
     * Reads in the order writeToParcel writes: one int, six strings, the int price, then two
     * bytes. Each byte turns back into true when it is nonzero.
     */
    protected OpenAnswers(Parcel in) {
        question_id = in.readInt();
        avatar = in.readString();
        question = in.readString();
        time = in.readString();
        answer = in.readString();
        answer_detail = in.readString();
        likes = in.readString();
        price = in.readInt();
        is_view = in.readByte() != 0;
        is_like = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(question_id);
        dest.writeString(avatar);
        dest.writeString(question);
        dest.writeString(time);
        dest.writeString(answer);
        dest.writeString(answer_detail);
        dest.writeString(likes);
        dest.writeInt(price);
        // A boolean becomes one byte, 1 or 0. For example, is_view true and is_like false write 1
        // then 0, and the parcel constructor reads them back as true and false.
        dest.writeByte((byte) (is_view ? 1 : 0));
        dest.writeByte((byte) (is_like ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances. The field order it relies
     * on is fixed by the parcel constructor.
     */
    public static final Creator<OpenAnswers> CREATOR = new Creator<OpenAnswers>() {
        @Override
        public OpenAnswers createFromParcel(Parcel in) {
            return new OpenAnswers(in);
        }

        @Override
        public OpenAnswers[] newArray(int size) {
            return new OpenAnswers[size];
        }
    };
}
