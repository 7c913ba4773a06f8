/*
 * Stores a window location and size, defaulting to the origin and 10 by 10; the setters change the
 * existing Point and Dimension objects in place.
 */
package sollevo.main;

import java.awt.Dimension;
import java.awt.Point;

class WinConf {

    Point Location = new Point(0, 0);
    Dimension Size = new Dimension(10, 10);

    void setSize(int width, int height) {
        Size.width = width;
        Size.height = height;
    }

    void setLocation(int x, int y) {
        Location.x = x;
        Location.y = y;
    }
}
