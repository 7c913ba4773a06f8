package sollevo.doc;

import java.awt.Color;

/**
 * One keyword category: its name, its colour and its word list. The list is the text of the
 * Option dialog's Keyword List, words separated by white space. max is the number of categories the
 * program keeps; a category does not use it.
 */
public class Keyword {

    String name = "";
    Color color = Color.black;
    String list = "";

    public Keyword(int max) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getname() {
        return name;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getcolor() {
        return color;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getlist() {
        return list;
    }
}
