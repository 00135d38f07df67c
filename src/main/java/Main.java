/*
 * Reads names one per line from Names.txt in the cards folder and makes one signed pass per name.
 * For each name it writes the name into the first auxiliary field of the Card.pass/pass.json
 * template. It then runs signpass to build Card.pkpass, which it renames after the name and moves
 * into Cards. The template is overwritten in place each time, so every card reuses the previous
 * JSON with only that field changed.
 */
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class Main {
    /**
     * The cards.folder system property sets the base folder for every path; otherwise a fixed
     * local folder is used.
     */
    static String cardsFolder = System.getProperty("cards.folder", "/Users/jdoe/Desktop/CardsFolder");

    public static void main(String[] args) {
      try {
        File names = new File(cardsFolder + "/Names.txt");
        Scanner reader = new Scanner(names);
        String lastName = "Card";
        while(reader.hasNextLine()) {
          String line = reader.nextLine();
          GenerateCard(line, lastName);
          lastName=line;
        }
        reader.close();
      } catch (IOException e) {
        System.out.println(e.toString());
      }
    }
  
    public static void GenerateCard(String name, String lastName) {
      try {
        System.out.println(name+ ", " + lastName);
        String contents = new String(Files.readAllBytes(Paths.get(cardsFolder + "/Card.pass/pass.json")));
        JSONObject root = new JSONObject(contents);
        JSONObject storeCard = root.getJSONObject("storeCard");
        JSONArray auxiliaryFields = storeCard.getJSONArray("auxiliaryFields");
        JSONObject o = (JSONObject) auxiliaryFields.get(0);
        o.put("value", name);
  
        String cardJSON = root.toString(2);
        FileWriter file = new FileWriter(cardsFolder + "/Card.pass/pass.json");
        file.write(cardJSON);
        file.flush();
        file.close();
  
        // The cards folder is the working directory, so ./signpass and Card.pass resolve there;
        // waitFor ensures Card.pkpass exists before renaming.
        Process process = Runtime.getRuntime().exec("./signpass -p Card.pass", null, new File(cardsFolder));
        System.out.println(process);
        process.waitFor();
  
        File cpkpass = new File(cardsFolder + "/Card.pkpass");
        // Spaces are stripped from the file name, e.g. "Ann Lee" becomes AnnLee.pkpass.
        File npkpass = new File (cardsFolder + "/" + name.replaceAll(" ", "")+ ".pkpass");
        if (cpkpass.renameTo(npkpass)) {
          System.out.println("Name changed "+cpkpass.getName());
        }
        // Files.move fails if Cards already holds that file, so a duplicate name is only printed
        // by the catch.
        Files.move(Paths.get(cardsFolder + "/" + name.replaceAll(" ", "")+ ".pkpass"), Paths.get(cardsFolder + "/Cards/"+name.replaceAll(" ", "")+".pkpass"));
      
      } catch (IOException e) {
        System.out.println(e);
      } catch (InterruptedException e) { }
    }
  
  }
