package io.realm;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmStandInTest {

    private Realm realm;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(2).build());
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private static List<String> ids(Iterable<NoteModel> notes) {
        List<String> ids = new ArrayList<>();
        for (NoteModel note : notes) {
            ids.add(note.getId());
        }
        return ids;
    }

    @Test
    public void equalToWithSortReturnsMatchingRowsInOrder() {
        realm.beginTransaction();
        realm.copyToRealm(NoteModel.of("m1", "me", 200, "b"));
        realm.copyToRealm(NoteModel.of("o1", "other", 500, "x"));
        realm.copyToRealm(NoteModel.of("m2", "me", 300, "c"));
        realm.copyToRealm(NoteModel.of("m3", "me", 100, "a"));
        realm.commitTransaction();

        RealmResults<NoteModel> newestFirst = realm.where(NoteModel.class).equalTo("owner", "me")
                .findAllSorted("sentAt", Sort.DESCENDING);
        assertEquals(List.of("m2", "m1", "m3"), ids(newestFirst));
        assertEquals(List.of("m3", "m1", "m2"),
                ids(realm.where(NoteModel.class).equalTo("owner", "me").findAllSorted("sentAt", Sort.ASCENDING)));
        assertEquals("o1", realm.where(NoteModel.class).equalTo("owner", "other").findFirst().getId());
        assertNull(realm.where(NoteModel.class).equalTo("owner", "me").equalTo("text", "x").findFirst());
        assertEquals(2, realm.where(NoteModel.class).beginGroup().equalTo("text", "a").or().equalTo("text", "x")
                .endGroup().count());
    }

    @Test
    public void copyToRealmOrUpdateReplacesTheRowWithTheSamePrimaryKey() {
        realm.beginTransaction();
        NoteModel stored = realm.copyToRealmOrUpdate(NoteModel.of("k", "me", 1, "first"));
        realm.commitTransaction();

        realm.beginTransaction();
        NoteModel updated = realm.copyToRealmOrUpdate(NoteModel.of("k", "me", 2, "second"));
        updated.setRead(true);
        realm.commitTransaction();

        assertSame(stored, updated);
        assertEquals(1, realm.where(NoteModel.class).count());
        NoteModel found = realm.where(NoteModel.class).equalTo("id", "k").findFirst();
        assertEquals("second", found.getText());
        assertTrue(found.isRead());
        // a managed copy is not the caller's object: changing the copy from Realm changes nothing
        NoteModel detached = realm.copyFromRealm(found);
        detached.setText("detached");
        assertEquals("second", realm.where(NoteModel.class).findFirst().getText());
    }

    @Test
    public void liveResultsSeeLaterCommitsAndListenerFiresOnTheLooper() {
        final RealmResults<NoteModel> mine = realm.where(NoteModel.class).equalTo("owner", "me")
                .findAllSorted("sentAt", Sort.DESCENDING);
        final int[] calls = {0};
        mine.addChangeListener(new RealmChangeListener<RealmResults<NoteModel>>() {
            @Override
            public void onChange(RealmResults<NoteModel> element) {
                calls[0]++;
                assertSame(mine, element);
            }
        });
        assertEquals(0, mine.size());

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(NoteModel.of("n1", "me", 10, "hello"));
            }
        });
        assertEquals(List.of("n1"), ids(mine));
        assertEquals("listener waits for the looper", 0, calls[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);

        // a commit that touches nothing in the results is not a change for them
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(NoteModel.of("x1", "other", 20, "not mine"));
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);

        // changing a field of an object in the results is
        realm.beginTransaction();
        mine.first().setRead(true);
        realm.commitTransaction();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls[0]);

        // deleting while iterating, as the chat screen does
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (NoteModel note : mine) {
                    mine.deleteFromRealm(mine.indexOf(note));
                }
            }
        });
        assertEquals(0, mine.size());
        mine.removeAllChangeListeners();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls[0]);
    }

    @Test
    public void cancelTransactionRollsEverythingBack() {
        realm.beginTransaction();
        NoteModel kept = realm.copyToRealm(NoteModel.of("a", "me", 1, "original"));
        NoteModel doomed = realm.copyToRealm(NoteModel.of("b", "me", 2, "second"));
        realm.commitTransaction();

        realm.beginTransaction();
        kept.setText("changed");
        doomed.deleteFromRealm();
        NoteModel added = realm.createObject(NoteModel.class, "c");
        realm.cancelTransaction();

        assertEquals("original", kept.getText());
        assertTrue(doomed.isValid());
        assertFalse(added.isValid());
        assertEquals(List.of("a", "b"), ids(realm.where(NoteModel.class).findAllSorted("id")));
    }

    @Test(expected = IllegalStateException.class)
    public void writesOutsideATransactionAreRefused() {
        realm.copyToRealm(NoteModel.of("a", "me", 1, "x"));
    }

    @Test
    public void instancesAreReferenceCounted() {
        Realm second = Realm.getDefaultInstance();
        assertSame(realm, second);
        second.close();
        assertFalse(realm.isClosed());
        Realm third = Realm.getDefaultInstance();
        third.close();
        realm.close();
        assertTrue(realm.isClosed());
        realm = Realm.getDefaultInstance();
        assertFalse(realm.isClosed());
    }

    @Test
    public void migrationRunsWhenAnOlderStoreIsOpenedWithANewerVersion() {
        RealmConfiguration v0 = new RealmConfiguration.Builder().name("migrate.realm").schemaVersion(0).build();
        Realm old = Realm.getInstance(v0);
        old.beginTransaction();
        old.copyToRealm(NoteModel.of("a", "me", 1, "before"));
        old.copyToRealm(NoteModel.of("b", "me", 2, "before"));
        old.commitTransaction();
        old.close();

        final List<Long> versions = new ArrayList<>();
        RealmConfiguration v2 = new RealmConfiguration.Builder().name("migrate.realm").schemaVersion(2)
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm dynamicRealm, long oldVersion, long newVersion) {
                        versions.add(oldVersion);
                        versions.add(newVersion);
                        dynamicRealm.getSchema().get("NoteModel")
                                .addField("read", Boolean.class, FieldAttribute.REQUIRED)
                                .addField("text", String.class, FieldAttribute.REQUIRED)
                                .transform(new RealmObjectSchema.Function() {
                                    @Override
                                    public void apply(DynamicRealmObject obj) {
                                        obj.setString("text", "migrated");
                                        obj.setBoolean("read", true);
                                    }
                                });
                    }
                }).build();
        Realm migrated = Realm.getInstance(v2);
        try {
            assertEquals(List.of(0L, 2L), versions);
            RealmResults<NoteModel> notes = migrated.where(NoteModel.class).equalTo("text", "migrated").findAll();
            assertEquals(2, notes.size());
            assertTrue(notes.first().isRead());
        } finally {
            migrated.close();
        }
        Realm.getInstance(v2).close();
        assertEquals("no second migration at the same version", 2, versions.size());
    }
}
