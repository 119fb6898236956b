package dfit.rs.varvadhuparichaysamelan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. Starts the app under Robolectric from its launcher
 * intent, with the stub backend up, prints what the first screen shows and saves it as
 * target/login.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends Flow {
    @Test
    public void start() throws Exception {
        Login login = launch();
        until(() -> login.getWindow().getDecorView().getWidth() > 0);
        View root = login.getWindow().getDecorView();
        print(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/login.png");
    }

    static void print(View v) {
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            System.out.println(t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]");
        } else if (v.getContentDescription() != null) {
            System.out.println("(" + v.getContentDescription() + ")");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i));
        }
    }
}
