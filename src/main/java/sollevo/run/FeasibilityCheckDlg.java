package sollevo.run;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

/**
 * Dialog that lists each equation of an equation listing, with the LHS and INFES values of its
 * rows, parsed from the listing text passed in.
 */
public class FeasibilityCheckDlg extends javax.swing.JDialog {
/**
 * Platform line separator. OutList is split on it, so text with other line endings may not split
 * into lines.
 */
String SCR = String.format("%n");
char CR = String.format("%n").charAt(0);
String OutList;
DefaultTableModel tmodel;

    /** Creates new form FeasibilityCheckDlg */
    public FeasibilityCheckDlg(java.awt.Frame parent, boolean modal,String OutList) {
        super(parent, modal);
        
        this.OutList=OutList;
        String[] columnNames = {"No.","Equation", "Sign", "Comment","LHS","INFES"};
  
        // Must exist before initComponents, which installs it on ListTable. A null model would be
        // rejected there.
        tmodel = new DefaultTableModel(columnNames,0);
        
        initComponents();
        // Caps the "No." and "Sign" columns so Equation and Comment get the remaining width.
        DefaultTableColumnModel cmodel=(DefaultTableColumnModel)ListTable.getColumnModel();
        
        cmodel.getColumn(0).setMaxWidth(40);
        cmodel.getColumn(2).setMaxWidth(50);

        setCheck(); 
    }
    
    void setCheck(){
    String[] lines=OutList.split(SCR);
    // cflag is 1 only between an "Equation Listing" line and the next section heading.
    int cflag=0;
    int eqno=0;
    String eqname="";
    String eqname2="";
    String comment="";
    String sign="";
    String lhs="";
    String infes="";
    int pos=0;
    
    Object[] rowData = new Object[6];

    
    for(int i=0;i<=lines.length-1;i++){
        if(lines[i].startsWith("Equation Listing")){
          cflag=1;
          continue;
        }
    // stop searching  
        if(lines[i].startsWith("Column Listing")||lines[i].startsWith("Model Statistics")||lines[i].startsWith("Solution Report")){
          // Closing an open listing adds a blank row, so successive listings stay visually apart.
          if(cflag==1){
    // dummy line
           for(int t=0;t<=5;t++){
            rowData[t]="   ";
           }
           tmodel.addRow(rowData); 
          }
          cflag=0;
          continue;
        }           
    // look for an equation 
       if(cflag==1&&lines[i].startsWith("---- ")){
          // Header tokens are "----", the equation name, the sign, then the rest as comment text.
          String[] terms=lines[i].split("\\s+");
          // Only =E=, =L= and =G= headers start an equation; other "---- " lines are passed over.
          if(terms[2].startsWith("=E=")||terms[2].startsWith("=L=")||terms[2].startsWith("=G=")){
            sign=terms[2];
            eqname=terms[1];
            comment="";
            for(int j=3;j<=terms.length-1;j++){
             comment=comment+terms[j]+" ";
            }
            // eqno counts equations across all listings in OutList and is never reset.
            eqno++;
            rowData[0]=String.valueOf(eqno);
            rowData[1]=eqname;
            rowData[2]=sign;
            rowData[3]=comment;
            rowData[4]=" ";
            rowData[5]=" ";
            tmodel.addRow(rowData);
// scan for eq
            eqname=eqname.trim();
            // The label lets the forward scan end at the next "---- " line or section heading.
            scan:{
            for(int k=i+1;k<=lines.length-1;k++){
              // Lines starting with the equation name update eqname2. A later "(LHS = " line is
              // labelled with the latest such name.
              if(lines[k].startsWith(eqname)){
                 String[] eqterm=lines[k].split("\\s+");
                 eqname2=eqterm[0];
              }else{
              // stop scan at next equation or section heading
                if(lines[k].startsWith("---- ")||lines[k].startsWith("Column Listing")||lines[k].startsWith("Model Statistics")||lines[k].startsWith("Solution Report")){
                  // The outer loop's i++ then lands exactly on the next "---- " line or heading, so
                  // it is parsed as a header or closes the listing.
                  i=k-1;
                  break scan;
                }
              }
// (LHS = Number, INFES = Number, ...)
              if((pos=lines[k].indexOf("(LHS = "))!=-1){
                 // Skips the 7 chars of "(LHS = " and drops the last char. For example, "(LHS = 5,
                 // INFES = 2 ****)" gives "5, INFES = 2 ****" and lhs "5".
                 String subst=lines[k].substring(pos+7,lines[k].length()-1);
                 lhs=getNum(subst);
                 if((pos=subst.indexOf("INFES = "))!=-1){
                    // Skips the 8 chars of "INFES = " and drops the last char again. In the
                    // example, infes becomes "2".
                    subst=subst.substring(pos+8,subst.length()-1);
                    infes=getNum(subst);
                 }
// write to table
                 rowData[0]=" "; 
                 rowData[1]=eqname2;
                 rowData[2]=" ";
                 rowData[3]=" ";
                 // A blank or zero LHS is shown as plain "0".
                 if(lhs.length()>0&&Math.abs(Double.valueOf(lhs))>0.0){
                   rowData[4]=String.format("%20.6E",Double.valueOf(lhs));
                 }else{    
                   rowData[4]="0";
                 }
                 // Without INFES, column 5 keeps the value cleared after the previous row.
                 if(infes.length()>0){
                   rowData[5]=String.format("%20.6E",Double.valueOf(infes));
                 }
                 infes="";
                 lhs="";
                 tmodel.addRow(rowData);
                 // addRow copies the array, so rowData can be reused. Clearing INFES stops a value
                 // leaking into a following row that has none.
                 rowData[5]="";
              }           
            }              
          }
         
          // end of equation listing reached: stop searching
            if(lines[i].startsWith("Column Listing")||lines[i].startsWith("Model Statistics")||lines[i].startsWith("Solution Report")){
              break;
            }
        }
      }
     }
    }

    /**
     * Returns the leading number of the trimmed text, with its sign, point and 'E' exponent, or ""
     * if the text starts otherwise. For example, " -1.5E+02, INFES" gives "-1.5E+02".
     */
    String getNum(String line){
    String num="";
    // Trimmed first because the pattern is anchored at the start.
    line=line.trim();
    Pattern pat=Pattern.compile("^[+-]?(\\d+\\.?\\d*|\\.\\d+)(E[+-]?\\d+)?");
    Matcher mat=null;
    
            num="";
            mat=pat.matcher(line);
            if(mat.find()){
              num=mat.group();
            }    
            if(num.length()>0){
             return num;
            }   

    return "";
    }

    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        ListTable = new javax.swing.JTable();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        Exit = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        ListTable.setModel(tmodel);
        jScrollPane1.setViewportView(ListTable);

        jMenu1.setText("File");

        Exit.setText("Exit");
        Exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ExitActionPerformed(evt);
            }
        });
        jMenu1.add(Exit);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 641, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE)
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void ExitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ExitActionPerformed
      dispose();
    }//GEN-LAST:event_ExitActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem Exit;
    private javax.swing.JTable ListTable;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
    
}
