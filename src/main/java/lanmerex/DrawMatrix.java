/*
 * Draws a mass-versus-percent line chart in a Swing panel from lists kept in this class's static
 * fields. A constructor converts Data into parallel mass and percent lists for the curve and its
 * peaks; paintComponent scales them into the area inside a 50 px border, draws axes and ticks, red
 * segments and dots, then writes peak masses as black text. main queues createAndShowGui on the
 * event thread to open a frame around a new panel built from the static lists.
 */
package lanmerex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Same plot as DrawGraph, but it keeps its own static data that are separate from
 * DrawGraph's.
 */
public class DrawMatrix  extends JPanel {

	/**
	 * The W,H constructor sets this panel's preferred size.
	 */
	private int PREF_W = 630;
    private int PREF_H = 630;
    private static final int BORDER_GAP = 50;
    private static final Color GRAPH_COLOR1 = Color.black;
    private static final Color GRAPH_COLOR2 = Color.red;
    private static final Color GRAPH_POINT_COLOR = Color.black;
    private static final Color GRAPH_POINT_COLOR2 = Color.red;
    private static final Stroke GRAPH_STROKE = new BasicStroke();
    private static final int GRAPH_POINT_WIDTH = 1;
    private static final int Y_HATCH_CNT = 10;
    private static final int X_HATCH_CNT = 11;
    /**
     * Parallel lists in input order: Masses holds raw masses, Intensety the matching percents.
     */
    private ArrayList<Double> Masses;
    private ArrayList<Double> Intensety;
    /**
     * Shared by all DrawMatrix instances. The last constructor call decides what createAndShowGui
     * uses.
     */
    private static ArrayList<Data> Graph;
    private static ArrayList<Data> Peaks;
    /**
     * Empty by default, which keeps the peak loop in paintComponent from running for panels made
     * by the one-list constructor.
     */
    private ArrayList<Double> PeakMasses = new ArrayList<Double>();
    private ArrayList<Double> PeakIntensety;

    public DrawMatrix(ArrayList<Data> Graph) {
        ArrayList<Double> Masses = new ArrayList<Double>();
        ArrayList<Double> Intensety = new ArrayList<Double>();
        Analyze Ana=new Analyze(Graph);
        // Scales each intensity to a percentage of the maximum. For example, 300 against 600 gives
        // 50.
        double Max = Ana.MaxPeak().getintensity();   
        for (Data M : Graph) {
   
        	Masses.add(M.getMass());
			Intensety.add((M.getintensity()*100)/Max);
		
		}

       
        this.Intensety = Intensety;
        this.Masses = Masses;
        DrawMatrix.Graph=Graph;
        // Leaves an empty list rather than null, so createAndShowGui can still build its panel.
        DrawMatrix.Peaks=new ArrayList<Data>();
    }

	public DrawMatrix(ArrayList<Data> Graph,ArrayList<Data> Peaks) {
        ArrayList<Double> Masses = new ArrayList<Double>();
        ArrayList<Double> Intensety = new ArrayList<Double>();
        ArrayList<Double> PeakMasses = new ArrayList<Double>();
        ArrayList<Double> PeakIntensety = new ArrayList<Double>();
        Analyze Ana=new Analyze(Graph);
        // The two-list constructors take their maximum from MaxMaxPeak, not MaxPeak, and scale
        // peaks by it too: 150 against 600 gives 25.
        double Max = Ana.MaxMaxPeak().getintensity();   
        for (Data M : Graph) {
   
        	Masses.add(M.getMass());
			Intensety.add((M.getintensity()*100)/Max);
		
		}
        
        for (Data P : Peaks) {
        	
        	
        	PeakMasses.add(P.getMass());
        	PeakIntensety.add((P.getintensity()/Max)*100);
        	
        }
       
        this.Intensety = Intensety;
        this.Masses = Masses;
        this.PeakIntensety=PeakIntensety;
        this.PeakMasses=PeakMasses;
        DrawMatrix.Graph=Graph;
        DrawMatrix.Peaks=Peaks;
    }
    /**
     * Same conversion as the two-list constructor, then replaces the 630 default that
     * getPreferredSize reports.
     */
    public DrawMatrix(ArrayList<Data> Graph,ArrayList<Data> Peaks,int W,int H) {
        ArrayList<Double> Masses = new ArrayList<Double>();
        ArrayList<Double> Intensety = new ArrayList<Double>();
        ArrayList<Double> PeakMasses = new ArrayList<Double>();
        ArrayList<Double> PeakIntensety = new ArrayList<Double>();
        Analyze Ana=new Analyze(Graph);
        double Max = Ana.MaxMaxPeak().getintensity();   
        for (Data M : Graph) {
   
        	Masses.add(M.getMass());
			Intensety.add((M.getintensity()*100)/Max);
		
		}
        
        for (Data P : Peaks) {
        	
        	
        	PeakMasses.add(P.getMass());
        	PeakIntensety.add((P.getintensity()/Max)*100);
        	
        }
       
        this.Intensety = Intensety;
        this.Masses = Masses;
        this.PeakIntensety=PeakIntensety;
        this.PeakMasses=PeakMasses;
        DrawMatrix.Graph=Graph;
        DrawMatrix.Peaks=Peaks;
        this.PREF_W=W;
        this.PREF_H=H;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Mass span from the first stored mass to the last, which assumes ascending masses. Width
        // 630 over masses 100..365 gives 530/265 = 2 px per unit.
        double xScale =  (getWidth() - 2*BORDER_GAP )/ (Masses.get(Masses.size()-1)-Masses.get(0));
        int IntensMax=100;
        // Height 630 leaves 530 px for 100 percent, 5.3 px each.
        double yScale = (getHeight() - 2.0*BORDER_GAP)/(IntensMax);
        List<Point> graphPoints = new ArrayList<Point>();
        for (int i = 0; i <  Masses.size(); i++) {
            int x1 = (int)(( Masses.get(i)-Masses.get(0))*xScale + BORDER_GAP);
            // Flipped because screen y grows downward: 100 percent lands on the top border at 50,
            // 0 percent on the axis at height - 50.
            int y1 = (int)((IntensMax-( Intensety.get(i) ))*yScale +BORDER_GAP);
            graphPoints.add(new Point(x1, y1));
        }

        // create x and y axes 
        g2.drawLine(BORDER_GAP, getHeight() - BORDER_GAP, BORDER_GAP, BORDER_GAP);
        g2.drawLine(BORDER_GAP, getHeight() - BORDER_GAP, getWidth() - BORDER_GAP, getHeight() - BORDER_GAP);

        // create hatch marks for y axis. 
        for (int i = 0; i < Y_HATCH_CNT; i++) {
            int x0 = BORDER_GAP;
            int x1 = 45;
            // Integer arithmetic; with height 630, tick i = 4 sits at 630 - (2650/10 + 50) = 315
            // and the label below reads 100 - 265/5.3 = 50.
            int y0 = getHeight() - (((i + 1) * (getHeight() - 2*BORDER_GAP)) / Y_HATCH_CNT + BORDER_GAP);
            int y1 = y0;
            g2.drawLine(x0, y0, x1, y1);
            g2.drawString(Integer.toString((int) (IntensMax-((y1-BORDER_GAP)/yScale))),x1-36, y1);
        }

        // and for x axis

        for (int i = 0; i < X_HATCH_CNT - 1; i++) {
            // Ten ticks at elevenths of the inner width, the first at 530/11 = 48 + 50 = 98 for
            // width 630; the label maps back, so with 2 px per unit and first mass 100 it reads
            // 100 + 48/2 = 124.
            int x0 = (i + 1) * (getWidth() - 2*BORDER_GAP) / X_HATCH_CNT +BORDER_GAP;
            int x1 = x0;
            int y0 = getHeight() - BORDER_GAP;
            int y1 = y0 + 7;
            g2.drawLine(x0, y0, x1, y1);
            g2.drawString(Integer.toString ((int) ( Masses.get(0)+((x1-BORDER_GAP)/xScale))),x1,y1+16);
        }

        Stroke oldStroke = g2.getStroke();
        g2.setColor(GRAPH_COLOR2);
        g2.setStroke(GRAPH_STROKE);
        // Consecutive points are joined in list order; fewer than two points draw nothing.
        for (int i = 0; i < graphPoints.size() - 1; i++) {
            int x1 = graphPoints.get(i).x;
            int y1 = graphPoints.get(i).y;
            int x2 = graphPoints.get(i + 1).x;
            int y2 = graphPoints.get(i + 1).y;
            g2.drawLine(x1, y1, x2, y2);
        }

        g2.setStroke(oldStroke);   
        g2.setColor(GRAPH_POINT_COLOR2);
        for (int i = 0; i < graphPoints.size(); i++) {
            int x = graphPoints.get(i).x;
            int y = graphPoints.get(i).y;
            int ovalW = GRAPH_POINT_WIDTH;
            int ovalH = GRAPH_POINT_WIDTH;
            g2.fillOval(x, y, ovalW, ovalH);
        }
        g2.setColor(GRAPH_POINT_COLOR);
        // Each peak mass is printed with Double.toString at its own scaled point, so 250.0 shows
        // as 250.0.
        for (int i = 0; i < PeakMasses.size(); i++) {
            int x = (int)(( PeakMasses.get(i)-Masses.get(0))*xScale + BORDER_GAP);
            int y = (int)((IntensMax-( PeakIntensety.get(i) ))*yScale +BORDER_GAP);
            String Lable=Double.toString(PeakMasses.get(i));

            g2.drawString(Lable, x,y);
        }
    } 

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(PREF_W, PREF_H);
    }

    private static void createAndShowGui() throws IOException {
        // A new panel from the static lists, always through the two-list constructor and so at the
        // default size.
        DrawMatrix mainPanel = new DrawMatrix(Graph,Peaks);
        JFrame frame = new JFrame("DrawGraph");
        // Closing disposes this frame only.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(mainPanel);
        frame.pack();
        frame.setLocationByPlatform(true);
        frame.setVisible(true);
    }

    public void main() {
        // Queued on the Swing event thread, where components must be built; main returns before
        // the frame appears.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
					createAndShowGui();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        });
    }
}
