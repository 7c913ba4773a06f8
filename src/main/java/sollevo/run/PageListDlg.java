/*
 * Lets the user jump within a listing file that is shown 100 pages at a time in a text area owned
 * by the caller. The constructor builds a tree from Initialize's page and item titles. Clicking a
 * node works out its page and item, loads the 100-page chapter holding that page through
 * setChapter, and moves the area's caret to the item's offset, computed from PagePos and ItemPos.
 * Prev and Next step the chapter by one and reload it. setChapter replaces the area's text and
 * updates the chapter field and both labels.
 */
package sollevo.run;

import sollevo.main.Initialize;
import sollevo.main.Sollevo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class PageListDlg extends javax.swing.JDialog {
Initialize init;
JTextArea OutputArea;
/**
 * Zero-based chapter currently loaded; chapter c covers 1-based pages 100c+1 to 100c+100, so
 * chapter 1 holds pages 101 to 200.
 */
int CurrentChapter;
DefaultTreeModel pagemodel;
DefaultMutableTreeNode pageroot;
/**
 * Indexed from 0 like PageTitle; the array has LastPage+1 slots but the constructor fills only 0
 * to LastPage-1.
 */
DefaultMutableTreeNode[] pagenode;
double[] gdata=new double[1000];
/**
 * Counted from 1: setChapter reads GamsSource[CurrentOutputIndex-1], so the value must be at least
 * 1.
 */
int CurrentOutputIndex=0;
   
    /** Creates new form PageListDlg */
    public PageListDlg(java.awt.Frame parent, boolean modal,Initialize init,JTextArea OutputArea,int CurrentOutputIndex) {
        super(parent, modal);
        
        this.init=init;
        this.CurrentOutputIndex=CurrentOutputIndex;
        this.OutputArea=OutputArea;
        CurrentChapter=0;
        pageroot=new DefaultMutableTreeNode("root");
        pagenode=new DefaultMutableTreeNode[init.LastPage+1];
        // With no pages, the tree keeps the generated hidden root with no children and no click
        // listener is added.
        if(init.LastPage<=0){
          initComponents();
        }else{
          initComponents();
          pagemodel=(DefaultTreeModel)PageTree.getModel();
          pagemodel.setRoot(pageroot);
          for(int i=0;i<=init.LastPage-1;i++){
             // Labels are 1-based while positions are 0-based: the first root child reads "1:"
             // plus PageTitle[0], so a page node's index under the root equals its PageTitle
             // index.
             pagenode[i]=new DefaultMutableTreeNode((i+1)+":"+init.PageTitle[i]);
             pageroot.add(pagenode[i]);
             for(int j=0;j<=init.MaxItem-1;j++){
               // Null item titles are skipped, so a page's children are its non-null titles in
               // increasing j.
               if(init.ItemTitle[i][j]!=null){
                  pagenode[i].add(new DefaultMutableTreeNode(init.ItemTitle[i][j]));
               }
             }
          }
          pagemodel.reload();
          // The handler reads the current selection on every click, so clicking the node that is
          // already selected jumps to it again.
          PageTree.addMouseListener(new MouseAdapter() {
              public void mouseClicked(MouseEvent evt) {
              PageListMouseClicked(evt);
              }
          });
          // The labels start at chapter 1, page 1, but no chapter is loaded here; the area keeps
          // the caller's text until a node, Prev or Next is used.
          ChapterNo.setText("1");
          PageNum.setText("1");
        }
    }

   /**
    * Turns the selected node into page and item indexes, loads that page's chapter and puts the
    * caret on the item.
    */
   void PageListMouseClicked(MouseEvent evt){
   int page=0;
   int item=0;
   DefaultMutableTreeNode itnode,panode,ronode;

      itnode=(DefaultMutableTreeNode)PageTree.getLastSelectedPathComponent();
      if(itnode==null){  // nothing selected
          return;
      }
      // The root is hidden, so page nodes sit at level 1 and their items at level 2.
      if(itnode.getLevel()==2){   // page item is selected
          panode=(DefaultMutableTreeNode)itnode.getParent();
          item=panode.getIndex(itnode);
          ronode=(DefaultMutableTreeNode)panode.getParent();
          page=ronode.getIndex(panode);
      }else if(itnode.isLeaf()){  // leaf is found
          ronode=(DefaultMutableTreeNode)itnode.getParent();
          page=ronode.getIndex(itnode);
      }else{
          return;
      }  
   // find chapter from page no
   int chapter=page/100;
   setChapter(chapter);
   // Must follow setChapter, which sets this label to the chapter's first page; the clicked page
   // number then replaces it.
   PageNum.setText(String.valueOf(page+1));
   // set caretposition
   // The chapter text starts at the form feed of its first page, while PagePos counts to the end
   // of a page's title line, so the end of that first title line is added.
   String text=OutputArea.getText(), CR=String.format("%n");
   // titleend is the offset just past the third line separator of the loaded text; with "\n"
   // separators and text "\fA\nB\nC\nD" the three indexOf calls give 2, 4 and 6, so titleend is 7.
   int titleend=text.indexOf(CR,text.indexOf(CR,text.indexOf(CR)+1)+1)+CR.length();
   // Subtracting PagePos[chapter*100] makes the page's position relative to the chapter's first
   // page, whose text begins the area; for page index 105 the base is PagePos[100]. A page without
   // items adds ItemPos[page][0].
   int itempos=titleend+init.PagePos[page]+init.ItemPos[page][item]-init.PagePos[chapter*100];
   // setCaretPosition throws IllegalArgumentException if itempos is negative or past the end of
   // the text, as can happen when the chapter left the area empty.
   OutputArea.setCaretPosition(itempos);

   }

   /**
    * Shows mes followed by the text from start up to the next line break. Only the separator's
    * first character is matched, so with "\r\n" the "\r" ends the line. If none follows start,
    * charAt runs past the end and throws StringIndexOutOfBoundsException.
    */
   void getLine(int start,String mes){
   int i=start;
   String CR=String.format("%n");
   
      String text=OutputArea.getText();
      while(text.charAt(i)!=CR.charAt(0)){
        i++;
      }
      String line=text.substring(start,i);
      JOptionPane.showMessageDialog(null,mes+line); 
   }

   // load the specified chapter (100 pages) of the listing file
   void setChapter(int chapnum){
   String line;
   String fname;
   String CR=String.format("%n");

      // Cleared first, so if the file cannot be opened the area stays empty while the caret,
      // labels and chapter are still updated below.
      OutputArea.setText("");
      // The listing is the source's file name with its last extension replaced by "lst", in the
      // source's folder, as Sollevo.setOutput reads it. For example, "a.b.gms" becomes "a.b.lst".
      fname=init.getFileName(init.GamsSource[this.CurrentOutputIndex-1].abspath);
      fname=fname.substring(0,fname.lastIndexOf('.')+1)+"lst";
      String abspath=init.getFileDir(init.GamsSource[this.CurrentOutputIndex-1].abspath)+fname;
      File file=new File(abspath);
      try{
          int page=0;
          FileReader fr=new FileReader(file);
          BufferedReader br=new BufferedReader(fr);
          try {
              // page counts the form feeds seen so far, so lines before the first form feed have
              // page 0 and are never shown. For chapnum 1, lines from the 101st form feed up to
              // the one before the 201st are appended; the 201st form-feed line makes page 201 >
              // 200 and ends the read.
              while((line=br.readLine())!=null){
                  if(line.length()>0&&line.charAt(0)=='\f'){
                      page++;
                  }
                  if(page>100*chapnum+100)break;
                  if(100*chapnum<page){
                    // readLine strips the line end, so the platform separator is put back;
                    // PageListMouseClicked searches for that same separator.
                    OutputArea.append(line+CR);
                  }
              }
          } catch (IOException ex) {
              Logger.getLogger(Sollevo.class.getName()).log(Level.SEVERE, null, ex);
          }
          // The inner catch only logs, so both readers are still closed after a read error; an
          // open failure skips straight to the outer catch.
          fr.close();
          br.close();
      }catch(IOException ex){
          Logger.getLogger(Sollevo.class.getName()).log(Level.SEVERE, null, ex);
      }
      // The page label shows the chapter's first page, 1-based: 101 for chapnum 1.
      OutputArea.setCaretPosition(0);
      ChapterNo.setText(String.valueOf(chapnum+1));
      PageNum.setText(String.valueOf(chapnum*100+1));
      this.CurrentChapter=chapnum;
   }
    


    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        CloseList = new javax.swing.JButton();
        PrevChapter = new javax.swing.JButton();
        NextChapter = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        ChapterNo = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        PageNum = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jScrollPane1 = new javax.swing.JScrollPane();
        PageTree = new javax.swing.JTree();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Page Chooser");
        setResizable(false);
        CloseList.setText("Close");
        CloseList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CloseListActionPerformed(evt);
            }
        });

        PrevChapter.setText("Prev");
        PrevChapter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PrevChapterActionPerformed(evt);
            }
        });

        NextChapter.setText("Next");
        NextChapter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NextChapterActionPerformed(evt);
            }
        });

        jLabel1.setText("Chap.");

        // Not editable: the chapter changes only through Prev, Next or a tree click.
        ChapterNo.setEditable(false);

        jLabel3.setText("(P.");

        jLabel4.setText(")");

        PageNum.setText("00000");

        jLabel5.setText("Choose chapter");

        jSeparator1.setPreferredSize(new java.awt.Dimension(10, 12));

        javax.swing.tree.DefaultMutableTreeNode treeNode1 = new javax.swing.tree.DefaultMutableTreeNode("root");
        PageTree.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));
        // Hiding the root makes page nodes the top rows at level 1, with items at level 2, the
        // levels PageListMouseClicked tests.
        PageTree.setRootVisible(false);
        jScrollPane1.setViewportView(PageTree);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel5)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                                .add(PrevChapter, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(NextChapter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 77, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                                .add(jLabel1)
                                .add(1, 1, 1)
                                .add(ChapterNo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 58, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(2, 2, 2)
                                .add(jLabel3)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(PageNum)))
                        .add(8, 8, 8)
                        .add(jLabel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)))
                .add(10, 10, 10))
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(130, Short.MAX_VALUE)
                .add(CloseList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 79, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel5)
                .add(3, 3, 3)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(ChapterNo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3)
                    .add(PageNum)
                    .add(jLabel4))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(PrevChapter)
                    .add(NextChapter))
                .add(7, 7, 7)
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(8, 8, 8)
                .add(CloseList))
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void CloseListActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CloseListActionPerformed
      dispose(); 
    }//GEN-LAST:event_CloseListActionPerformed

    private void NextChapterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NextChapterActionPerformed
      // Advances only while pages remain past the current chapter: with LastPage 250, chapter 2 is
      // the last, since 250 > 300 fails there; with LastPage 200 it stops at chapter 1, since 200
      // > 200 fails.
      if(init.LastPage>(CurrentChapter+1)*100){
          CurrentChapter++;
          setChapter(CurrentChapter);
      }
    }//GEN-LAST:event_NextChapterActionPerformed

    private void PrevChapterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PrevChapterActionPerformed
      // Chapter 0 is the first, so the button does nothing there.
      if(CurrentChapter>0){
          CurrentChapter--;
          setChapter(CurrentChapter);
      }    
    }//GEN-LAST:event_PrevChapterActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField ChapterNo;
    private javax.swing.JButton CloseList;
    private javax.swing.JButton NextChapter;
    private javax.swing.JLabel PageNum;
    private javax.swing.JTree PageTree;
    private javax.swing.JButton PrevChapter;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    // End of variables declaration//GEN-END:variables
    
}
