/*
 * Upgrades the Realm schema one version step at a time. Each if-block handles exactly one old
 * version and then increments oldVersion, so a database several versions behind runs every later
 * block in order within a single migrate call.
 */
package com.daldezo.app.manager;

import com.orhanobut.logger.Logger;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Logger.e("Migration", "oldVersion：" + oldVersion + "\n" + "newVersion：" + newVersion);
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();
        // Adds a required String to MessageRealmModel, so every existing row must get a non-null
        // value in the transform below.
        if (oldVersion == 0) {
            schema.get("MessageRealmModel")
                    .addField("myUUID", String.class, FieldAttribute.REQUIRED)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Existing messages are stamped with the current client id, so
                            // ClientManager must already hold a client id when the migration runs.
                            obj.setString("myUUID", ClientManager.getInstance().getClientId());
                        }
                    });
            //去除唯一关键字
            schema.get("ConversationRealmModel")
                    .removePrimaryKey();
            // Bumping to 1 lets the next block run in the same call. For example, a version-0 file
            // passes through both blocks and ends at version 2.
            oldVersion++;
        }

        if (oldVersion == 1) {
            schema.get("BadgeRealmModel")
                    .addField("showMyQuestionRedDot", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("showMyAnswerRedDot", Boolean.class, FieldAttribute.REQUIRED)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Existing badge rows start with both red-dot flags off.
                            obj.setBoolean("showMyQuestionRedDot",false);
                            obj.setBoolean("showMyAnswerRedDot",false);
                        }
                    });
            oldVersion++;
        }

    }
}
