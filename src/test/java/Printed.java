/*
 * Swaps in an in-memory System.out while the program runs, restoring the original in finally even
 * when it throws.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Runs a program and returns what it printed.
class Printed {
  static String by(Runnable program) {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      program.run();
    } finally {
      System.setOut(out);
    }
    return printed.toString();
  }
}
