package sollevo.run;

import sollevo.main.Sollevo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import javax.swing.JOptionPane;

/**
 * Runs an external command on its own thread and passes each output line to main.LogPrint.
 * Afterwards it starts the follow-up step chosen by mode: 0 runs setOutput and 1 runs setGdxLog,
 * both for sourceindex, 2 runs setGdxOutput.
 */
public class ExecGams extends Thread{
        Process child;
        Sollevo main;
        String com;
        int mode;
        int sourceindex;
        
        public ExecGams(Sollevo main,String com,int mode,int sourceindex){
                this.main=main;
                this.com=com;
                this.mode=mode;
                this.sourceindex=sourceindex;
        }
        
        @Override
        public void run(){
            
            String CR = String.format("%n");
            
            try {
                // The command is split on whitespace into program and arguments, as
                // Runtime.exec(String) does. The child's standard error goes to this program's own,
                // so a child writing much there never blocks on a full pipe.
                child = new ProcessBuilder(com.trim().split("\\s+")).redirectError(ProcessBuilder.Redirect.INHERIT).start();

                OutputStream comIn = child.getOutputStream();
                OutputStreamWriter w=new OutputStreamWriter(comIn,"SJIS");
                BufferedWriter out= new BufferedWriter(w);

                String  line="";

                InputStream comOut = child.getInputStream();
                // The child's standard output is decoded as SJIS.
                InputStreamReader r=new InputStreamReader(comOut,"SJIS");
                BufferedReader in= new BufferedReader(r);

                // readLine blocks until the child closes its standard output, so the loop ends
                // only when that stream ends.
                while((line=in.readLine())!=null){
			main.LogPrint(line);
                }

                in.close(); r.close();
                out.close(); w.close();
            } catch (IOException ex) {
                // The pipes are closed here too, as the normal path closes them.
                if(child!=null){
                    try {
                        child.getInputStream().close(); child.getOutputStream().close();
                    } catch (IOException e) {}
                }
                // After an IOException the follow-up step below is skipped. Modes 0 and 2 show the
                // same gams message.
                switch(mode){
                    case 0:
                        JOptionPane.showMessageDialog(null,"gams cannot be executed!"+
                        CR+"Check gams path on the option menu.");
                        return;
                    case 1:
                        JOptionPane.showMessageDialog(null,"gdxdump cannot be executed!"+
                        CR+"Check gdxdump path on the option menu.");
                        return;
                    case 2:
                        JOptionPane.showMessageDialog(null,"gams cannot be executed!"+
                                CR+"Check gams path on the option menu.");
                        return;
                }
            }

            // The follow-up runs on this worker thread, not the Swing event thread.
            switch (mode) {
            case 0:
                main.setOutput(sourceindex);
                break;
            case 1:
                main.setGdxLog(sourceindex);
                break;
            case 2:
                main.makegtable.setGdxOutput();
                break;
            }
        }
        
        public void terminate(){
            child.destroy();
        }
    }
