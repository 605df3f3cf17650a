package top.zibin.luban;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LubanTest {

    @Test
    public void bigPhotoIsShrunkIntoTheCache() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File source = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        File compressed = Luban.with(app).load(source).get();

        assertTrue(compressed.isFile());
        assertTrue(compressed.getPath().startsWith(app.getCacheDir().getPath()));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed.getPath(), bounds);
        assertEquals(1280, Math.max(bounds.outWidth, bounds.outHeight));
        assertEquals(853, Math.min(bounds.outWidth, bounds.outHeight), 1);
    }

    @Test
    public void missingFileIsAnIOException() {
        try {
            Luban.with(RuntimeEnvironment.getApplication()).load(new File("/nowhere.jpg")).get();
            fail();
        } catch (IOException expected) {
        }
    }
}
