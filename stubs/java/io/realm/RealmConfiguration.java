/*
 * Stand-in for io.realm.RealmConfiguration (Realm Java): the Realm file to open (default.realm in the
 * app's files folder), the schema version it must be at, and the migration that brings an older
 * file up to that version.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String mPath;
    private final long mSchemaVersion;
    private final RealmMigration mMigration;

    private RealmConfiguration(Builder builder) {
        // The file is always default.realm in the app's files folder, because this builder has no
        // name() or directory(); Realm's own builder lets both be set.
        mPath = new File(builder.mDirectory, DEFAULT_REALM_NAME).getAbsolutePath();
        mSchemaVersion = builder.mSchemaVersion;
        mMigration = builder.mMigration;
    }

    public String getPath() {
        return mPath;
    }

    public long getSchemaVersion() {
        return mSchemaVersion;
    }

    public RealmMigration getMigration() {
        return mMigration;
    }

    public static class Builder {
        private final File mDirectory;
        private long mSchemaVersion;
        private RealmMigration mMigration;

        public Builder() {
            Context context = Realm.getApplicationContext();
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            mDirectory = context.getFilesDir();
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            mSchemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            mMigration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
