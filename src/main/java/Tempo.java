/*
 * Prints true then null, showing HashMap.get returns null for a key never put.
 */
import java.util.HashMap;

public class Tempo {
    public static void main(String[] args) {
      HashMap<Integer, Boolean> checker = new HashMap <Integer, Boolean>();
          checker.put(1, true);
          System.out.println(checker.get(1));
          System.out.println(checker.get(2));
    }
}
