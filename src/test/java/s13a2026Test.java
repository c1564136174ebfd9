/*
 * Tests a JavaFX window, built by s13a2026.start, that multiplies or divides two typed numbers.
 * onWindow opens a fresh stage on the FX thread, stores its first menu and central VBox in fields,
 * then runs the test body, so the helpers only work inside that body. choose fires mode items that
 * reorder the row labels, and calculate fills both fields, fires the button and reads the result
 * label.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import org.junit.BeforeClass;
import org.junit.Test;

// Opens the window through s13a2026.start, fires the menu items and button it holds, reads its labels.
public class s13a2026Test {

  /**
   * Unlike Runnable, this lets test bodies throw checked exceptions, which the FutureTask then
   * carries back to the test thread.
   */
  private interface Body {
    void run() throws Exception;
  }

  private Stage stage;
  private Menu menu;
  private VBox pane;

  @BeforeClass
  public static void startToolkit() {
    // Platform.startup may run only once per JVM, so it sits in a static @BeforeClass method
    // rather than per test.
    Platform.startup(() -> {});
  }

  // Runs the body on the FX thread against a newly opened window.
  private void onWindow(Body body) throws Throwable {
    FutureTask<Void> task = new FutureTask<>(() -> {
      stage = new Stage();
      new s13a2026().start(stage);
      BorderPane root = (BorderPane) stage.getScene().getRoot();
      // The top of the BorderPane must be a MenuBar whose first menu holds the modes, or the cast
      // and get(0) fail.
      menu = ((MenuBar) root.getTop()).getMenus().get(0);
      pane = (VBox) root.getCenter();
      body.run();
      return null;
    });
    Platform.runLater(task);
    try {
      // get blocks the JUnit thread until the body finishes, and the cause is rethrown so JUnit
      // reports the AssertionError itself.
      task.get();
    } catch (ExecutionException e) {
      throw e.getCause();
    }
  }

  private void choose(String mode) {
    // Every item with matching text is fired, and an unknown mode fires nothing and leaves the
    // current mode.
    for (MenuItem item : menu.getItems()) {
      if (item.getText().equals(mode)) {
        item.fire();
      }
    }
  }

  // Rows 0 and 1 are the inputs, 2 the button, 3 the result; columns are name, value, unit.
  private Node cell(int row, int column) {
    return ((GridPane) pane.getChildren().get(row)).getChildren().get(column);
  }

  // Name and unit of the two input rows and the result row, as "name unit; ...".
  private String rows() {
    String text = "";
    // Row 2 is skipped because that child is the Button, not a GridPane.
    for (int row : new int[] {0, 1, 3}) {
      text += ((Label) cell(row, 0)).getText() + " " + ((Label) cell(row, 2)).getText() + "; ";
    }
    return text;
  }

  private String result() {
    return ((Label) cell(3, 1)).getText();
  }

  private String calculate(String first, String second) {
    ((TextField) cell(0, 1)).setText(first);
    ((TextField) cell(1, 1)).setText(second);
    ((Button) pane.getChildren().get(2)).fire();
    // Button.fire runs its handler synchronously, so the label already holds the new value here.
    return result();
  }

  @Test
  public void startsInVoltMode() throws Throwable {
    onWindow(() -> {
      assertTrue(stage.isShowing());
      assertEquals("オーム計算機", stage.getTitle());
      assertEquals("変換設定", menu.getText());
      assertEquals("計算します", ((Button) pane.getChildren().get(2)).getText());
      assertEquals("アンペア A; 抵抗 オーム; ボルト V; ", rows());
      assertEquals("<<返還後の数値>>", result());
    });
  }

  @Test
  public void voltCalculationMultiplies() throws Throwable {
    onWindow(() -> {
      assertEquals("10.0", calculate("2", "5"));
      // Leaving volt mode and returning must restore its labels and product, so 3 × 2 gives 6.0.
      choose("オーム計算");
      choose("ボルト計算");
      assertEquals("アンペア A; 抵抗 オーム; ボルト V; ", rows());
      assertEquals("6.0", calculate("3", "2"));
    });
  }

  @Test
  public void ampereCalculationDivides() throws Throwable {
    onWindow(() -> {
      choose("アンペア計算");
      assertEquals("ボルト V; 抵抗 オーム; アンペア A; ", rows());
      assertEquals("2.5", calculate("10", "4"));
    });
  }

  @Test
  public void ohmCalculationDivides() throws Throwable {
    onWindow(() -> {
      choose("オーム計算");
      assertEquals("ボルト V; アンペア A; 抵抗 オーム; ", rows());
      assertEquals("4.0", calculate("12", "3"));
    });
  }

  @Test
  public void badInputKeepsResultAndZeroDivisorGivesInfinityOrNaN() throws Throwable {
    onWindow(() -> {
      assertEquals("10.0", calculate("2", "5"));
      // A parse failure is expected to escape fire, and the label must keep the earlier 10.0.
      assertThrows(NumberFormatException.class, () -> calculate("", "5"));
      assertThrows(NumberFormatException.class, () -> calculate("2", "abc"));
      assertEquals("10.0", result());
      choose("アンペア計算");
      // Division by zero follows double arithmetic: 1 / 0 gives Infinity and 0 / 0 gives NaN.
      assertEquals("Infinity", calculate("1", "0"));
      choose("オーム計算");
      assertEquals("NaN", calculate("0", "0"));
    });
  }
}
