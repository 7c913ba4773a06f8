/*
 * Pairs a text string with an integer position, starting as empty and zero.
 */
package sollevo.run;

class ErrLineList {

    String text = "";
    int pos = 0;
}
