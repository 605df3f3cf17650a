/*
 * Declares a getter and a setter for each stored field of a badge record: a uuid string, four int
 * counters (match, favorite, conversations, visitor) and five boolean red-dot flags.
 */
package io.realm;

public interface BadgeRealmModelRealmProxyInterface {
    String realmGet$uuid();

    int realmGet$match();

    int realmGet$favorite();

    int realmGet$conversations();

    int realmGet$visitor();

    boolean realmGet$showMyQuestionRedDot();

    boolean realmGet$showMyAnswerRedDot();

    boolean realmGet$firstShowRedDotOnCertification();

    boolean realmGet$firstShowRedDotOnPersonalInfo();

    boolean realmGet$firstShowRedDotOnSeduce();

    /**
     * The setters mirror the getters above, field by field, in the same order and with the same
     * value types.
     */
    void realmSet$uuid(String value);

    void realmSet$match(int value);

    void realmSet$favorite(int value);

    void realmSet$conversations(int value);

    void realmSet$visitor(int value);

    void realmSet$showMyQuestionRedDot(boolean value);

    void realmSet$showMyAnswerRedDot(boolean value);

    void realmSet$firstShowRedDotOnCertification(boolean value);

    void realmSet$firstShowRedDotOnPersonalInfo(boolean value);

    void realmSet$firstShowRedDotOnSeduce(boolean value);
}
