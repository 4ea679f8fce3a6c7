/*
 * Checks the two plot panels by building them reflectively from lists of Data and optional int
 * sizes, then painting them into a 400 by 300 off-screen image whose pixels are compared. One test
 * builds a second, larger panel and checks that the first panel's preferred size and picture stay
 * as they were. The other calls main on a panel and checks that the panel it shows paints the same
 * pixels.
 */
package lanmerex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** DrawGraph and DrawMatrix, the two plot panels. */
class PlotTest {

	@AfterEach
	void close() throws Exception {
		Gui.closeAll();
	}

	/** Peaks first, first + 100, ... of rising intensity, with a low point between them. */
	private static ArrayList<Data> graph(double first, int peaks) {
		ArrayList<Data> graph = new ArrayList<>();
		for (int k = 0; k < peaks; k++) {
			// Peak k gets intensity 100 times (k + 1), so three peaks give 100, 200 and 300, each
			// followed 50 Da later by a point of intensity 1.
			graph.add(new Data(first + 100 * k, 100 * (k + 1)));
			graph.add(new Data(first + 100 * k + 50, 1));
		}
		return graph;
	}

	private static JPanel panel(Class<?> type, Object... args) throws Exception {
		Class<?>[] parameters = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++)
			parameters[i] = args[i] instanceof Integer ? int.class : ArrayList.class;
		return (JPanel) type.getConstructor(parameters).newInstance(args);
	}

	private static int[] paint(JPanel panel) throws Exception {
		return Gui.edt(() -> {
			BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
			// A panel outside any window has zero size until it is set, so setSize comes before
			// paint.
			panel.setSize(400, 300);
			panel.paint(image.getGraphics());
			return image.getRGB(0, 0, 400, 300, null, 0, 400);
		});
	}

	@ParameterizedTest
	@ValueSource(classes = { DrawGraph.class, DrawMatrix.class })
	void aPanelKeepsItsPlotWhenAnotherIsBuilt(Class<?> type) throws Exception {
		JPanel first = panel(type, graph(1000, 3), graph(1000, 2), 300, 200);
		int[] alone = paint(first);
		panel(type, graph(2000, 9), graph(2000, 6), 500, 400);
		assertEquals(new Dimension(300, 200), first.getPreferredSize());
		assertArrayEquals(alone, paint(first));
	}

	@ParameterizedTest
	@ValueSource(classes = { DrawGraph.class, DrawMatrix.class })
	void mainShowsAPanelBuiltFromTheGraphAlone(Class<?> type) throws Exception {
		// A two-graph panel is built first, so the picture main shows must come from the panel it
		// is invoked on, not from the earlier one.
		panel(type, graph(1000, 3), graph(1000, 3));
		JPanel alone = panel(type, graph(1000, 3));
		int[] plot = paint(alone);
		type.getMethod("main").invoke(alone);
		assertArrayEquals(plot, paint(Gui.showing(type.asSubclass(JPanel.class))));
	}
}
