/*
 * Callbacks through which a ButtonHandler reports that a button was clicked or released.
 */
package net.brarevel.sos.gui;

public interface ButtonListener {

    public void buttonClicked (Button b);
    public void buttonReleased (Button b);   
    public void buttonDragged (Button b);
}
