/*
 * Starts the Spectral_Tiles MIDlet afresh in MicroEmulator's headless host for each test and
 * checks what its Display shows after painting, commands, pause and resume, an alert and exit.
 * startMidlet gets the running MIDlet and its Display. waitFor polls for changes the event thread
 * makes later. stopTiles parks a Form as current so the tiles stop replacing each other before a
 * test asserts on what stays shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.netbeans.microedition.lcdui.SplashScreen;

/**
 * Starts Spectral_Tiles afresh in MicroEmulator's headless host for each test, and reaches it
 * as the host does. The host paints the current tile canvas itself, so the tiles keep running
 * until a plain Form is put up.
 */
public class Spectral_TilesTest {

    /** A colour put under the paint, to tell a tile that was not filled. */
    private static final int UNPAINTED = 0x010203;

    private Spectral_Tiles midlet;
    private Display display;

    @Before
    public void startMidlet() {
        // Set before the host starts, so AWT runs without a screen.
        System.setProperty("java.awt.headless", "true");
        // The system class loader loads the MIDlet's class, which lets the next line cast it to
        // the Spectral_Tiles this test compiles against.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Spectral_Tiles"});
        midlet = (Spectral_Tiles) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
    }

    /** Waits for what the event thread does after setCurrent. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 polls of 20 ms give about five seconds before the final assert fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Puts up a Form until it stays current: a frame painted meanwhile may put a canvas over it. */
    private Form stopTiles() throws InterruptedException {
        // Waiting for the first canvas keeps that first frame from covering the Form set next.
        waitFor(() -> display.getCurrent() instanceof Spectral_Tiles.Graphic);
        Form form = new Form("stopped");
        // Retried up to ten times, 200 ms apart, because a tile frame painted in between can
        // replace the Form.
        for (int i = 0; i < 10 && display.getCurrent() != form; i++) {
            display.setCurrent(form);
            Thread.sleep(200);
        }
        assertSame(form, display.getCurrent());
        return form;
    }

    @Test
    public void startShowsTileCanvas() throws Exception {
        waitFor(() -> display.getCurrent() instanceof Spectral_Tiles.Graphic);
    }

    @Test
    public void paintFillsFourByFourTilesAndPutsUpFreshCanvas() throws Exception {
        waitFor(() -> display.getCurrent() instanceof Spectral_Tiles.Graphic);
        Spectral_Tiles.Graphic canvas = (Spectral_Tiles.Graphic) display.getCurrent();
        stopTiles();
        int w = canvas.getWidth(), h = canvas.getHeight();
        Image image = Image.createImage(w, h);
        Graphics g = image.getGraphics();
        g.setColor(UNPAINTED);
        g.fillRect(0, 0, w, h);
        // paint is called directly on an off-screen Image, so any pixel it leaves unfilled keeps
        // the UNPAINTED colour.
        canvas.paint(g);

        // Tile origins for w = 240 are 0, 60, 120 and 180; for w = 241, w - w/4 gives 181, so the
        // last 60-wide tile still ends at the right edge.
        int[] xs = {0, w / 4, w / 2, w - w / 4};
        int[] ys = {0, h / 4, h / 2, h - h / 4};
        int[] tile = new int[(w / 4) * (h / 4)];
        for (int x : xs) {
            for (int y : ys) {
                image.getRGB(tile, 0, w / 4, x, y, w / 4, h / 4);
                // getRGB returns alpha in the top byte, so only the RGB bits are compared.
                assertNotEquals("tile at " + x + "," + y, UNPAINTED, tile[0] & 0xFFFFFF);
                for (int pixel : tile) {
                    assertEquals("tile at " + x + "," + y, tile[0], pixel);
                }
            }
        }
        // A paint puts up a new Graphic even while the Form is current.
        waitFor(() -> display.getCurrent() instanceof Spectral_Tiles.Graphic && display.getCurrent() != canvas);
    }

    @Test
    public void runCommandShowsTilesAndDismissChangesNothing() throws Exception {
        stopTiles();
        // The OK command from the splash screen starts the tiles again.
        midlet.commandAction(midlet.getOkCommand(), midlet.getSplashScreen());
        waitFor(() -> display.getCurrent() instanceof Spectral_Tiles.Graphic);

        Form form = stopTiles();
        // A dismiss from either splash screen must leave the Form current.
        midlet.commandAction(SplashScreen.DISMISS_COMMAND, midlet.getSplashScreen());
        midlet.commandAction(SplashScreen.DISMISS_COMMAND, midlet.getSplashScreen1());
        Thread.sleep(200);
        assertSame(form, display.getCurrent());
    }

    @Test
    public void pauseAndResumeKeepWhatIsShown() throws Exception {
        Form form = stopTiles();
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        // Pause and start go through MIDletAccess, as the host calls them.
        access.pauseApp();
        access.startApp();
        Thread.sleep(200);
        assertSame(form, display.getCurrent());
    }

    @Test
    public void switchDisplayableShowsAlert() throws Exception {
        Form form = stopTiles();
        Alert alert = new Alert("alert");
        midlet.switchDisplayable(alert, form);
        waitFor(() -> display.getCurrent() == alert);
    }

    @Test
    public void exitEndsMidlet() throws Exception {
        midlet.exitMIDlet();
        // After exit, the host no longer reports this MIDlet as current.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
