/*
 * Each call draws one splash frame: a centered logo and the word "Loading", which grows letter by
 * letter from a fixed left edge, while an instance counter tracks the frames. The constructor sets
 * the text size on the static AboutPage.aboutPaint, which other screens share, and scales the
 * logo, so it must run before the first frame. After 100 calls it switches the static GameCanvas
 * flags from the splash screen to the welcome page.
 */
package utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;

import tg.dotsandlines.GameCanvas;
import tg.dotsandlines.R;

public class SplashScreen {

    /**
     * The logo is a square whose side is 35% of W; for W = 1000 it is 350 px.
     */
    private Bitmap comp_logo;
    /**
     * Counts the frames drawn and is never reset, so one instance switches screens only once.
     */
    private int count = 0;
    private ArrayList<String> text = new ArrayList<>();
    private ArrayList<Float> letterX = new ArrayList<>();
    float scrollOffset;
    float factor;

    public SplashScreen(Context context, float W, float H) {
        // Text size is 7% of the width, for example 70 px when W = 1000, and the change applies to
        // every user of this shared paint.
        AboutPage.aboutPaint.setTextSize(0.07f * W);

        comp_logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.tg);
        comp_logo = Bitmap.createScaledBitmap(comp_logo, (int) (W * 0.35), (int) (W * 0.35), true);


        scrollOffset = 0;
        // With scrollOffset at 0, factor is 0, so subtracting it each frame keeps the offset at 0.
        factor = scrollOffset / 50;
        System.out.println("a:"+scrollOffset);


        text.add(0, "L");
        text.add(1, "o");
        text.add(2, "a");
        text.add(3, "d");
        text.add(4, "i");
        text.add(5, "n");
        text.add(6, "g");

        float tempx = (W / 2) + scrollOffset - (AboutPage.aboutPaint.measureText("LOADING") / 2);
        letterX.add(0, tempx);
        letterX.add(0, tempx + (W * 0.01f));
        letterX.add(0, tempx + (W * 0.02f));
        letterX.add(0, tempx + (W * 0.03f));
        letterX.add(0, tempx + (W * 0.04f));
        letterX.add(0, tempx + (W * 0.05f));
        letterX.add(0, tempx + (W * 0.01f));
    }

    public void SplashCanvas(Canvas canvas, float W, float H) {
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(comp_logo, (W / 2) - (comp_logo.getWidth() / 2), (0.2f * H), null);

        // Reveal "Loading" one letter every 7 frames; leave the splash after 100 frames
        count++;
        if (count <= 7) {
            // The x start is based on the width of "LOADING", not of the partial string, so the
            // left edge stays put as letters are added.
            canvas.drawText("L", (W / 2) + scrollOffset - (AboutPage.aboutPaint.measureText("LOADING") / 2), H * 0.8f, AboutPage.aboutPaint);
            scrollOffset = (int) (scrollOffset - factor);
        } else if (count <= 14) {
            canvas.drawText("Lo", (W / 2) + scrollOffset - (AboutPage.aboutPaint.measureText("LOADING") / 2), H * 0.8f, AboutPage.aboutPaint);
            scrollOffset = (int) (scrollOffset - factor);
        } else if (count <= 21) {
            canvas.drawText("Loa", (W / 2) + scrollOffset - (AboutPage.aboutPaint.measureText("LOADING") / 2), H * 0.8f, AboutPage.aboutPaint);
            scrollOffset = (int) (scrollOffset - factor);
        } else if (count <= 28) {
            canvas.drawText("Load", (W / 2) + scrollOffset - (AboutPage.aboutPaint.measureText("LOADING") / 2), H * 0.8f, AboutPage.aboutPaint);
            scrollOffset = (int) (scrollOffset - factor);
        } else if (count <= 35) {
            canvas.drawText("Loadi", (W / 2) + scrollOffset - (AboutPage.aboutPaint.measureText("LOADING") / 2), H * 0.8f, AboutPage.aboutPaint);
            scrollOffset = (int) (scrollOffset - factor);
        } else if (count <= 42) {
            canvas.drawText("Loadin", (W / 2) + scrollOffset - (AboutPage.aboutPaint.measureText("LOADING") / 2), H * 0.8f, AboutPage.aboutPaint);
            scrollOffset = (int) (scrollOffset - factor);
        } else if (count > 42 && count <= 50) {
            canvas.drawText("Loading", (W / 2) + scrollOffset - (AboutPage.aboutPaint.measureText("LOADING") / 2), H * 0.8f, AboutPage.aboutPaint);
            scrollOffset = (int) (scrollOffset - factor);
        } else {
            // Frames 51 to 99 draw the whole word with no scroll offset.
            canvas.drawText("Loading", (W / 2) - (AboutPage.aboutPaint.measureText("LOADING") / 2), H * 0.8f, AboutPage.aboutPaint);
        }


        // At 100 frames, about 50 frames after the word is complete, control passes to the welcome
        // page; any further call sets the same flags again.
        if (count >= 100) {
            GameCanvas.splash_Screen = false;
            GameCanvas.welcomePageBool = true;
        }

    }
}
