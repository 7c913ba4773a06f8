/*
 * Holds one parsed text table with its name, comment, delimiter and size, shared by the table
 * dialogs, and writes it back into the text area it was given.
 */
package sollevo.tool;

import javax.swing.JTextArea;

public class GdxData {
    String name;
    String comment;
    String delimiter;
    String filename;
    int compress;
    String tabletext;
    int rowlen;
    int collen;
    String[][] tablearray;
    String date;
    JTextArea DataArea;
    String SCR = String.format("%n");

    public GdxData(JTextArea DataArea){
        this.DataArea = DataArea;
    }

    void updateDataArea(){
        String del = null;
        // Maps the regex delimiter to its literal character; every cell, the last in a row
        // included, is followed by it.
        if(delimiter.startsWith("\\s+")) del = " ";
        if(delimiter.startsWith("\\t")) del = "\t";
        if(delimiter.startsWith(",")) del = ",";
        DataArea.setText("");
        for(int i=0;i<=rowlen-1;i++){
            for(int j=0;j<=collen-1;j++){
                DataArea.append(tablearray[i][j] + del);
            }
            DataArea.append(SCR);
        }
    }
}
