/*
 * Expects Tempo's main to print true, then null, each on its own line.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TempoTest {
  @Test
  void printsPresentValueThenNull() {
    assertEquals("true\nnull\n", Printed.by(() -> Tempo.main(new String[0])));
  }
}
