/*
 * Tests Main end to end against a fresh copy of the sample CardsFolder in a temporary directory,
 * with the signpass stub copied in. The folder path is fixed once for all tests, and the folder is
 * rebuilt before each test. One test checks that every name yields a card holding that name; the
 * other checks the printed exceptions for a repeated name and for a missing Names.txt.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {
  static Path folder;

  // Main reads cards.folder once, so every test works in this one folder.
  @BeforeAll
  static void setFolder() throws Exception {
    folder = Files.createTempDirectory("cards").resolve("CardsFolder");
    System.setProperty("cards.folder", folder.toString());
  }

  @BeforeEach
  void laySampleFolder() throws Exception {
    // The folder path arrives as $0, so rm -rf then cp -R give every test the untouched sample;
    // waitFor keeps the test from starting before the copy ends.
    new ProcessBuilder("sh", "-c", "rm -rf \"$0\" && cp -R CardsFolder \"$0\" && cp stubs/signpass \"$0\"",
        folder.toString()).inheritIO().start().waitFor();
  }

  @Test
  void filesOneCardPerName() throws Exception {
    Printed.by(() -> Main.main(new String[0]));
    for (String name : Files.readAllLines(folder.resolve("Names.txt"))) {
      // Card file names drop spaces: "Ann Lee" becomes Cards/AnnLee.pkpass.
      try (ZipFile card = new ZipFile(folder.resolve("Cards/" + name.replace(" ", "") + ".pkpass").toFile())) {
        JSONObject pass = new JSONObject(new String(card.getInputStream(card.getEntry("pass.json")).readAllBytes()));
        assertEquals(name, pass.getJSONObject("storeCard").getJSONArray("auxiliaryFields").getJSONObject(0).get("value"));
      }
    }
  }

  @Test
  void printsRepeatedNameAndMissingNames() throws Exception {
    Files.writeString(folder.resolve("Names.txt"), "Ann Lee\nAnn Lee\n");
    // Both lines map to AnnLee.pkpass, so Main prints the exception yet keeps the first card.
    assertTrue(Printed.by(() -> Main.main(new String[0])).contains("FileAlreadyExistsException"));
    assertTrue(Files.exists(folder.resolve("Cards/AnnLee.pkpass")));

    Files.delete(folder.resolve("Names.txt"));
    assertTrue(Printed.by(() -> Main.main(new String[0])).contains("FileNotFoundException"));
  }
}
