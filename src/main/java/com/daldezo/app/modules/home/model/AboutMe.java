/*
 * Parcelable record of a name, content text, an editing flag, a drawable resource id and a
 * real-name certificate string. Different constructors fill different subsets of these, and the
 * Parcel constructor and writeToParcel copy all five in the same fixed order.
 */
package com.daldezo.app.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

public class AboutMe implements Parcelable{


    private String name;
    private String content;
    /**
     * Starts as true, so every constructor except the Boolean one leaves the item in the editing
     * state.
     */
    private boolean editing = true;
    @DrawableRes
    private int imageRes;
    private String realNameCertificate;

    /**
     * Must read the fields in exactly the order writeToParcel writes them: name, content, editing,
     * imageRes, certificate.
     */
    protected AboutMe(Parcel in) {
        name = in.readString();
        content = in.readString();
        // The flag travels as one byte, and any non-zero byte reads back as true.
        editing = in.readByte() != 0;
        imageRes = in.readInt();
        realNameCertificate = in.readString();
    }

    public static final Creator<AboutMe> CREATOR = new Creator<AboutMe>() {
        @Override
        public AboutMe createFromParcel(Parcel in) {
            return new AboutMe(in);
        }

        @Override
        public AboutMe[] newArray(int size) {
            return new AboutMe[size];
        }
    };

    /**
     * realNameCertificate stays null and editing keeps its default of true.
     */
    public AboutMe(String name,String content,@DrawableRes int imageRes){
        this.name = name;
        this.content = content;
        this.imageRes = imageRes;
    }

    /**
     * editing is a boxed Boolean, so passing null throws a NullPointerException when it is unboxed
     * into the field.
     */
    public AboutMe(String name,String content,Boolean editing,@DrawableRes int imageRes){
        this.name = name;
        this.content = content;
        this.editing = editing;
        this.imageRes = imageRes;
    }

    /**
     * The certificate string is stored as given and editing stays true.
     */
    public AboutMe(String name,String content,String RealNameCertificate,@DrawableRes int imageRes){
        this.name = name;
        this.content = content;
        this.realNameCertificate = RealNameCertificate;
        this.imageRes = imageRes;
    }

    /**
     * Only the name is set, so content and the certificate stay null, imageRes is 0 and editing is
     * true.
     */
    public AboutMe(String name){
        this.name = name;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setContent(String content){
        this.content = content;
    }

    public void setEditing(boolean editing){
        this.editing = editing;
    }

    public void setImageRes(int imageRes){
        this.imageRes = imageRes;
    }

    public void setRealNameCertificate(String realNameCertificate){
        this.realNameCertificate = realNameCertificate;
    }

    public String getName(){
        return this.name;
    }

    public String getContent(){
        return this.content;
    }

    public boolean getEditing(){
        return this.editing;
    }

    public int getImageRes(){
        return this.imageRes;
    }

    public String getRealNameCertificate(){
        return this.realNameCertificate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(content);
        parcel.writeByte((byte) (editing ? 1 : 0));
        parcel.writeInt(imageRes);
        parcel.writeString(realNameCertificate);
    }
}
