/*
 * Builds a JavaFX window that applies Ohm's law to two numbers typed by the user. A radio menu
 * picks one of three modes. Its handler rewrites the six unit labels and stores the choice in the
 * shared mode field. The button handler later reads mode to decide whether to multiply or divide
 * the two inputs, and shows the result in a label. The layout stacks two input rows, the button
 * and a result row in a VBox under the menu bar.
 */
import javafx.application.Application;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

public class s13a2026 extends Application{

  private Label v;
  private Label a;
  private Label o;
  
  // calculation mode: 0 = volt, 1 = ampere, 2 = ohm
  int mode=0;
  private TextField s_value1, s_value2;
  private Label t_value;
  /**
   * Slots 0 to 2 hold the unit labels right of each row and slots 3 to 5 the labels on the left.
   * The grid placement and both handlers rely on these index positions.
   */
  Label[] lbs=new Label[6];
  private boolean Celsius2Fahrenheit;

  RadioMenuItem mi1= new RadioMenuItem("ボルト計算");
  RadioMenuItem mi2= new RadioMenuItem("アンペア計算");
  RadioMenuItem mi3= new RadioMenuItem("オーム計算");

  public void start(Stage primaryStage) throws Exception{

    lbs[0] = new Label("A");
    lbs[1] = new Label("オーム");
    lbs[2] = new Label("V");
    lbs[3] = new Label("アンペア");
    lbs[4] = new Label("抵抗");
    lbs[5] = new Label("ボルト");

    // Only the three left-hand labels get an image. The menu handler changes their text, but the
    // graphic stays.
    lbs[3].setGraphic(new ImageView("o-mu.jpg"));
    lbs[4].setGraphic(new ImageView("o-mu.jpg"));
    lbs[5].setGraphic(new ImageView("o-mu.jpg"));

    t_value = new Label("<<返還後の数値>>");
 
    s_value1 = new TextField();
    s_value2 = new TextField();
  
    Button btn = new Button("計算します");
    btn.setGraphic(new ImageView("calculator.png"));

    ButtonEventHandler handler = new ButtonEventHandler();
    btn.addEventHandler(ActionEvent.ANY, handler);
  

    MenuBar menuBar = new MenuBar();
    menuBar.setBackground(new Background(new BackgroundFill(Color.LIGHTYELLOW, null, null)));
  
    Menu menu = new Menu("変換設定");
      
    // These assignments replace the items created at field initialisation, so the menu and toggle
    // group hold these new instances.
    mi1= new RadioMenuItem("ボルト計算");
    mi2= new RadioMenuItem("アンペア計算");
    mi3= new RadioMenuItem("オーム計算");

    // MenuEventHandler compares these ids to pick a mode, so renaming one here needs the same
    // change there.
    mi1.setId("voruto");
    mi2.setId("annpea");
    mi3.setId("o-mu");

    // The toggle group keeps at most one mode item selected at a time.
    ToggleGroup group= new ToggleGroup();
    mi1.setToggleGroup(group);
    mi2.setToggleGroup(group);
    mi3.setToggleGroup(group);
    
    menuBar.getMenus().add(menu);
      
    ObservableList<MenuItem> cmds= menu.getItems();
    cmds.add(mi1);
    cmds.add(mi2);
    cmds.add(mi3);
           
    MenuEventHandler handler2 = new MenuEventHandler();       
    // The handler sits on the Menu rather than on each item. Item action events bubble up to it,
    // and the event target tells which item fired.
    menu.addEventHandler(ActionEvent.ANY, handler2);
      
    // Selecting the volt item matches mode's initial 0 and the label texts set above. setSelected
    // does not fire the menu handler.
    mi1.setSelected(true);
    Celsius2Fahrenheit = true;
  
    GridPane pane = new GridPane();
    pane.add(lbs[3], 0, 0); 
    pane.add(s_value1, 1, 0);
    pane.add(lbs[0], 2, 0);
    pane.setHgap(10);

    GridPane pane2= new GridPane();
    pane2.add(lbs[4], 0, 0); 
    pane2.add(s_value2, 1, 0);
    pane2.add(lbs[1], 2, 0);
    pane2.setHgap(10);

    GridPane pane3= new GridPane();
    pane3.add(lbs[5], 0, 0); 
    pane3.add(t_value, 1, 0);
    pane3.add(lbs[2], 2, 0);
    pane3.setHgap(10);

    VBox  pane4 = new VBox();
    ObservableList<Node> o = pane4.getChildren();
    o.add(pane);
    o.add(pane2);
    o.add(btn);
    o.add(pane3);
    pane4.setPadding(new Insets(10));
    pane4.setSpacing(10);

    BorderPane root = new BorderPane();
    root.setTop(menuBar);
    root.setCenter(pane4);
    root.setBackground(null);
    Scene scene = new Scene(root);
    scene.setFill(Color.YELLOW);
           
    primaryStage.setScene(scene);
    primaryStage.setTitle("オーム計算機");
    primaryStage.show();
  }

  private class ButtonEventHandler implements EventHandler<ActionEvent> {  
    @Override
    public void handle(ActionEvent event) {
      // Empty or non-numeric text makes parseDouble throw NumberFormatException, and the previous
      // result stays shown.
      double value1 = Double.parseDouble(s_value1.getText());
      double value2 = Double.parseDouble(s_value2.getText());       
      
      // For example, mode 0 with 2 and 5 shows 10.0, and mode 1 with 10 and 5 shows 2.0. A zero
      // divisor gives Infinity or NaN, not an exception, because the operands are doubles.
      if(mode==0){
        t_value.setText(""+value1*value2);
      } else if(mode==1){
        t_value.setText(""+value1/value2);
      } else if(mode==2){
        t_value.setText(""+value1/value2);
      }
    }
  
  }

  private class MenuEventHandler implements EventHandler<ActionEvent>{
    @Override
    public void handle(ActionEvent event){

      // The cast relies on every action target inside this menu being a RadioMenuItem.
      String id= ((RadioMenuItem)event.getTarget()).getId();

      // Each branch relabels both input rows and the result row, so the units match the formula
      // the button handler applies for that mode value.
      if(id.equals("voruto")){
        lbs[0].setText("A");
        lbs[1].setText("オーム");
        lbs[2].setText("V");
        lbs[3].setText("アンペア");
        lbs[4].setText("抵抗");
        lbs[5].setText("ボルト");
        mode=0;
      } else if(id.equals("annpea")){
        lbs[0].setText("V");
        lbs[1].setText("オーム");
        lbs[2].setText("A");
        lbs[3].setText("ボルト");
        lbs[4].setText("抵抗");
        lbs[5].setText("アンペア");
        mode=1;
      } else if(id.equals("o-mu")){
        lbs[0].setText("V");
        lbs[1].setText("A");
        lbs[2].setText("オーム");
        lbs[3].setText("ボルト");
        lbs[4].setText("アンペア");
        lbs[5].setText("抵抗");
        mode=2;
      }
    }
  }

  public static void main(String[] args) {
    // launch creates an instance of this class and calls start on the JavaFX application thread.
    launch(args);
  }
}
