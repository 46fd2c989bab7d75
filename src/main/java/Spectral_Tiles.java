import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.lcdui.SplashScreen;

/**
 * Fills the screen with a 4x4 grid of tiles whose colours change with the system time.
 */
public class Spectral_Tiles extends MIDlet implements CommandListener {

    private boolean midletPaused = false;

    private SplashScreen splashScreen;
    private SplashScreen splashScreen1;
    private Command okCommand;
    private Display display;
    private int x, y, dx, dy, counter;
    private float intensity;

    private void initialize() {
    }

    /** 
     * Starts the MIDlet by switching to the splash screen.
     */
    public void startMIDlet() {
        // The null alert sends this straight to a tile canvas; the splash screen passed here is
        // not what gets shown.
        switchDisplayable(null, getSplashScreen());
    }

    /** 
     * Called when the MIDlet resumes after a pause; does nothing.
     */
    public void resumeMIDlet() {
    }

    /** 
     * Switches the current displayable in the display. Without an alert a new tile canvas
     * is shown and <code>nextDisplayable</code> is ignored.
     * @param alert the Alert which is to be displayed
     * @param nextDisplayable the Displayable to be displayed after the alert is dismissed
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        // Only a null alert takes this path. It ignores nextDisplayable and shows a new Graphic,
        // whose paint calls back here, so each frame replaces the canvas with a fresh one.
        if (alert == null) {
            if (counter < 0) {
                x = 1;
                y = 1;
                dx = 1;
                dy = 1;
                counter = 99;
            }

            x += dx;
            y += dy;

            display.setCurrent(new Graphic(this));

        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }

    /** 
     * Called by a system to indicated that a command has been invoked on a particular displayable.
     * @param command the Command that was invoked
     * @param displayable the Displayable where the command was invoked
     */
    public void commandAction(Command command, Displayable displayable) {
        if (displayable == splashScreen) {
            if (command == SplashScreen.DISMISS_COMMAND) {
            } else if (command == okCommand) {
                // switchDisplayable ignores the target when no alert is given, so Run leads to the
                // tile canvas, not to splashScreen1.
                switchDisplayable(null, getSplashScreen1());
            }
        } else if (displayable == splashScreen1) {
            if (command == SplashScreen.DISMISS_COMMAND) {
            }
        }
    }

    /**
     * Returns an initiliazed instance of splashScreen component.
     * @return the initialized component instance
     */
    public SplashScreen getSplashScreen() {
        // Created once and cached. Later calls return the same instance with its command and
        // listener already set.
        if (splashScreen == null) {
            splashScreen = new SplashScreen(getDisplay());
            splashScreen.setTitle("");
            // Run is added only to this screen, and it is the command commandAction acts on.
            splashScreen.addCommand(getOkCommand());
            splashScreen.setCommandListener(this);
        }
        return splashScreen;
    }

    /**
     * Returns an initiliazed instance of splashScreen1 component.
     * @return the initialized component instance
     */
    public SplashScreen getSplashScreen1() {
        if (splashScreen1 == null) {
            splashScreen1 = new SplashScreen(getDisplay());
            splashScreen1.setTitle("splashScreen1");
            splashScreen1.setCommandListener(this);
        }
        return splashScreen1;
    }

    /**
     * Returns an initiliazed instance of okCommand component.
     * @return the initialized component instance
     */
    public Command getOkCommand() {
        if (okCommand == null) {
            okCommand = new Command("Run", Command.OK, 0);
        }
        return okCommand;
    }

    private double lokx = 1, loky = 1;
    private double posx;
    private double posy;


    /**
     * A canvas whose paint draws one frame of 16 tiles and then installs a new Graphic, which
     * keeps the animation going. It holds the MIDlet to reach its intensity field and
     * switchDisplayable.
     */
    public static class Graphic extends Canvas {
        private final Spectral_Tiles midlet;

        public Graphic(Spectral_Tiles m) {
            midlet = m;
        }

        public void paint(Graphics g) {
            new Graphic(midlet);

//variables
            int colvar1, colvar2, colvar3;

//color 1
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 40) + 1) / 2;
            // (sin + 1) / 2 maps the wave into 0..1, so after scaling by 255 the cast always lies
            // in 0..255, the range setColor accepts. For example, sin = 0 gives 0.5 and then 127,
            // sin = 1 gives 255, and sin = -1 gives 0.
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 100) + 1) / 2;
            // intensity is a field on the MIDlet used as scratch. It is rewritten before each
            // channel, so after paint it holds only the last channel's value.
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 200) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            // Names read col, then the column, the channel (r, g or b) and the row of the grid;
            // col1r2 is the red of the tile drawn at x = 0, y = height / 4. Each channel has its
            // own factor and reads the clock again, so tiles and channels change independently.
            int col1r1 = colvar1;
            int col1g1 = colvar2;
            int col1b1 = colvar3;

//color 2
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 340) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 600) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 700) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col1r2 = colvar1;
            int col1g2 = colvar2;
            int col1b2 = colvar3;

//color 3
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 800) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 900) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 1000) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col1r3 = colvar1;
            int col1g3 = colvar2;
            int col1b3 = colvar3;

//color 4
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 1100) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 1200) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 1300) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col1r4 = colvar1;
            int col1g4 = colvar2;
            int col1b4 = colvar3;

//color 5
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 1400) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 1500) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 1600) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col2r1 = colvar1;
            int col2g1 = colvar2;
            int col2b1 = colvar3;

//color 6
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 1700) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 1800) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 1900) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col2r2 = colvar1;
            int col2g2 = colvar2;
            int col2b2 = colvar3;

//color 7
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 2000) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 2100) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 2200) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col2r3 = colvar1;
            int col2g3 = colvar2;
            int col2b3 = colvar3;

//color 8
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 2300) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 2400) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 2500) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col2r4 = colvar1;
            int col2g4 = colvar2;
            int col2b4 = colvar3;

//color 9
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 2600) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 2700) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 2800) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col3r1 = colvar1;
            int col3g1 = colvar2;
            int col3b1 = colvar3;

//color 10
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 2900) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 3000) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 3100) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col3r2 = colvar1;
            int col3g2 = colvar2;
            int col3b2 = colvar3;

//color 11
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 3200) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 3300) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 3400) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col3r3 = colvar1;
            int col3g3 = colvar2;
            int col3b3 = colvar3;

//color 12
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 3500) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 3600) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 3700) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col3r4 = colvar1;
            int col3g4 = colvar2;
            int col3b4 = colvar3;

//color 13
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 3800) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 3900) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 4000) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col4r1 = colvar1;
            int col4g1 = colvar2;
            int col4b1 = colvar3;

//color 14
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 4100) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 4200) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 4300) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col4r2 = colvar1;
            int col4g2 = colvar2;
            int col4b2 = colvar3;

//color 15
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 4400) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 4500) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 4600) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col4r3 = colvar1;
            int col4g3 = colvar2;
            int col4b3 = colvar3;

//color 16
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 4700) + 1) / 2;
            colvar1 = (int) (midlet.intensity * 255);
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 4800) + 1) / 2;
            colvar2 = (int) (midlet.intensity * 255);
            // The clock times the factor is long arithmetic. Even 10^13 ms times 4900 is about
            // 4.9e16, far below Long.MAX_VALUE (about 9.2e18), so nothing overflows before the
            // conversion to double.
            midlet.intensity = (float) (Math.sin(System.currentTimeMillis() * 4900) + 1) / 2;
            colvar3 = (int) (midlet.intensity * 255);

            int col4r4 = colvar1;
            int col4g4 = colvar2;
            int col4b4 = colvar3;

//draw tiles
            g.setColor(col1r1, col1g1, col1b1);
            // Columns start at 0, width / 4, width / 2 and width - width / 4, and rows likewise; each
            // tile reaches to where the next one starts. On a 128 x 160 canvas the columns start at
            // 0, 32, 64 and 96, and the rows at 0, 40, 80 and 120; at height 162 the rows start at
            // 0, 40, 81 and 122, so the second and third rows are 41 pixels high.
            g.fillRect(0, 0, getWidth() / 4, getHeight() / 4);
            g.setColor(col1r2, col1g2, col1b2);
            g.fillRect(0, (getHeight() / 4), getWidth() / 4, getHeight() / 2 - getHeight() / 4);
            g.setColor(col1r3, col1g3, col1b3);
            g.fillRect(0, getHeight() / 2, getWidth() / 4, getHeight() - getHeight() / 4 - getHeight() / 2);
            g.setColor(col1r4, col1g4, col1b4);
            // The last row starts at height minus a quarter rather than at three quarters, so it
            // always ends on the bottom edge. With height 162 it starts at 122 and ends at 162,
            // where 3 * 40 = 120 would stop at 160.
            g.fillRect(0, getHeight() - (getHeight() / 4), getWidth() / 4, getHeight() / 4);

            g.setColor(col2r1, col2g1, col2b1);
            g.fillRect((getWidth() / 4), 0, getWidth() / 2 - getWidth() / 4, getHeight() / 4);
            g.setColor(col2r2, col2g2, col2b2);
            g.fillRect((getWidth() / 4), (getHeight() / 4), getWidth() / 2 - getWidth() / 4, getHeight() / 2 - getHeight() / 4);
            g.setColor(col2r3, col2g3, col2b3);
            g.fillRect((getWidth() / 4), getHeight() / 2, getWidth() / 2 - getWidth() / 4, getHeight() - getHeight() / 4 - getHeight() / 2);
            g.setColor(col2r4, col2g4, col2b4);
            g.fillRect((getWidth() / 4), getHeight() - (getHeight() / 4), getWidth() / 2 - getWidth() / 4, getHeight() / 4);

            g.setColor(col3r1, col3g1, col3b1);
            g.fillRect((getWidth() / 2), 0, getWidth() - getWidth() / 4 - getWidth() / 2, getHeight() / 4);
            g.setColor(col3r2, col3g2, col3b2);
            g.fillRect((getWidth() / 2), (getHeight() / 4), getWidth() - getWidth() / 4 - getWidth() / 2, getHeight() / 2 - getHeight() / 4);
            g.setColor(col3r3, col3g3, col3b3);
            g.fillRect((getWidth() / 2), getHeight() / 2, getWidth() - getWidth() / 4 - getWidth() / 2, getHeight() - getHeight() / 4 - getHeight() / 2);
            g.setColor(col3r4, col3g4, col3b4);
            g.fillRect((getWidth() / 2), getHeight() - (getHeight() / 4), getWidth() - getWidth() / 4 - getWidth() / 2, getHeight() / 4);

            g.setColor(col4r1, col4g1, col4b1);
            // The last column is anchored to the right edge in the same way as the last row is to
            // the bottom.
            g.fillRect(getWidth() - (getWidth() / 4), 0, getWidth() / 4, getHeight() / 4);
            g.setColor(col4r2, col4g2, col4b2);
            g.fillRect(getWidth() - (getWidth() / 4), (getHeight() / 4), getWidth() / 4, getHeight() / 2 - getHeight() / 4);
            g.setColor(col4r3, col4g3, col4b3);
            g.fillRect(getWidth() - (getWidth() / 4), getHeight() / 2, getWidth() / 4, getHeight() - getHeight() / 4 - getHeight() / 2);
            g.setColor(col4r4, col4g4, col4b4);
            g.fillRect(getWidth() - (getWidth() / 4), getHeight() - (getHeight() / 4), getWidth() / 4, getHeight() / 4);

//finish
            System.gc();
            // shows a fresh canvas, which drives the next frame
            midlet.switchDisplayable(null, midlet.getSplashScreen());
            // The 10 ms sleep runs inside paint, so it holds the UI thread on every frame and sets
            // a minimum time between one frame and the next.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /** Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay() {
        // Display.getDisplay returns the same Display for this MIDlet on every call.
        return Display.getDisplay(this);
    }

    /** Exits MIDlet.
     */
    public void exitMIDlet() {
        // With a null alert this shows a new tile canvas; the null target is not used.
        switchDisplayable(null, null);
        destroyApp(true);
        notifyDestroyed();
    }

    /** Called when MIDlet is started.
     * Checks whether the MIDlet have been already started and initialize/starts or resumes the MIDlet.
     */
    public void startApp() {
        // midletPaused tells a resume apart from the first start, so initialize and startMIDlet
        // run only on a start from scratch. A resume leaves the current canvas as it is.
        if (midletPaused) {
            resumeMIDlet();
        } else {
            initialize();
            startMIDlet();
        }
        midletPaused = false;
    }

    /** Called when MIDlet is paused.
     */
    public void pauseApp() {
        midletPaused = true;
    }

    /** Called to signal the MIDlet to terminate.
     * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
     */
    public void destroyApp(boolean unconditional) {
    }

}
