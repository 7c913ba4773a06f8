package sollevo.main;

/**
 * One line of the source text: its text, its length, and the offset where it starts in the full
 * text.
 */
class LineList{    
    String text = "";    
    int length = 0;          // length of line
    int offset = 0;      // position in text 
    int commentline = 0;
    
}
