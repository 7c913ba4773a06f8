/*
 * Mutable record of one error; every field starts empty or zero.
 */
package sollevo.run;

class SourceError {
int globallinenum=0;
int errornum=0;
String sourcefile="";
int locallinenum=0;
String message="";
int outlinenum=0;
}
