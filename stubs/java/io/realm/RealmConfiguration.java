/*
 * Stand-in for io.realm.RealmConfiguration (Realm Java): which Realm file to open (its name in the
 * app's files folder), the schema version it must be at, and the migration that brings an older
 * file up to that version.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String mPath;
    private final String mName;
    private final long mSchemaVersion;
    private final RealmMigration mMigration;
    private final boolean mDeleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        mName = builder.mName;
        mPath = new File(builder.mDirectory, builder.mName).getAbsolutePath();
        mSchemaVersion = builder.mSchemaVersion;
        mMigration = builder.mMigration;
        mDeleteRealmIfMigrationNeeded = builder.mDeleteRealmIfMigrationNeeded;
    }

    public String getPath() {
        return mPath;
    }

    public String getRealmFileName() {
        return mName;
    }

    public long getSchemaVersion() {
        return mSchemaVersion;
    }

    public RealmMigration getMigration() {
        return mMigration;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return mDeleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private final File mDirectory;
        private String mName = DEFAULT_REALM_NAME;
        private long mSchemaVersion;
        private RealmMigration mMigration;
        private boolean mDeleteRealmIfMigrationNeeded;

        public Builder() {
            Context context = Realm.getApplicationContext();
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            mDirectory = context.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            mName = filename;
            return this;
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

        public Builder deleteRealmIfMigrationNeeded() {
            mDeleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
