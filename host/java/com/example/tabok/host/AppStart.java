package com.example.tabok.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.tabok.MainThread;

import feed.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app as its host would, with the feed stand-in, and prints the texts of the
 * screen it reaches, then writes its screenshot to target/start.png.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The feed server takes port 80. It is stopped in finally, so a failed run still frees the
        // port.
        FeedServer feed = new FeedServer(80);
        feed.start();
        try {
            // Robolectric keeps static app state between runs, so it is reset before the launch.
            Host.newProcess();
            MainThread main = Host.launch();
            View screen = main.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            Host.texts(screen, texts);
            System.out.println("Screen of " + main.getClass().getSimpleName() + ": " + texts);
            // The size comes from the decor view laid out by the launch. A zero width or height
            // would make createBitmap throw.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            // target/ must already exist, as it does under Maven. PNG is lossless and ignores the
            // quality of 100.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } finally {
            feed.stop();
        }
    }
}
