/*
 * Holds one source buffer's text, path, caret and flags; setLength counts lines by splitting text
 * on the platform line separator, which drops trailing empty lines.
 */
package sollevo.main;

public class GamsSource{

    String SCR;     
    char CR; 

    public String text; 
    public String abspath; 
    public int altflag = 0;     
    public int length = 0;  
    public int CaretPos = 0;    // Caret position in source    
    public int backupflag = 0;    
    
    public GamsSource(){        
        SCR = String.format("%n");
        CR = String.format("%n").charAt(0);         
        abspath = "";
        text = "";
    }   
       
   public void setLength(){      
      length = text.split(SCR).length;
      
   }
    
    
}
