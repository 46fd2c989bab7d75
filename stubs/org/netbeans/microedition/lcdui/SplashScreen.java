/*
 * Stand-in for NetBeans' MIDP component SplashScreen, which no package registry here serves.
 * It holds only what Spectral_Tiles calls: a Canvas made for a Display, and the command
 * that dismisses it.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class SplashScreen extends Canvas {

    /** The command that tells a listener a splash screen was dismissed; this stand-in never sends it itself. */
    public static final Command DISMISS_COMMAND = new Command("Dismiss", Command.OK, 0);

    public SplashScreen(Display display) {
    }

    /** Fills the screen's area in white. */
    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
