package lanmerex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

/**
 * Drives the programs' own windows as a user does, and makes the spectra they read.
 */
final class Gui {

	private Gui() {
	}

	/** Runs the probe on the event thread until it gives something other than null or false. */
	static <T> T await(Callable<T> probe) throws Exception {
		long end = System.currentTimeMillis() + 30_000;
		while (true) {
			T value;
			try {
				value = edt(probe);
			} catch (RuntimeException e) {
				value = null;
			}
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the window did not get there in time");
			Thread.sleep(50);
		}
	}

	static <T> T edt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/** The showing window that holds a button with this text. */
	static Window window(String button) throws Exception {
		return await(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && all(w, AbstractButton.class).stream().anyMatch(b -> button.equals(b.getText())))
					return w;
			return null;
		});
	}

	/** The components of a type inside the window, top to bottom, then left to right. */
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(root, type, found);
		found.sort(Comparator.comparingInt((T c) -> SwingUtilities.convertPoint(c, 0, 0, root).y)
				.thenComparingInt(c -> SwingUtilities.convertPoint(c, 0, 0, root).x));
		return found;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, type, found);
	}

	static void click(Window w, String button) throws Exception {
		edt(() -> {
			button(w, button).doClick();
			return null;
		});
	}

	/** Clicks the button, then answers the file chooser it opens with these files, or cancels it with none. */
	static void clickAndChoose(Window w, String button, File... files) throws Exception {
		AbstractButton b = edt(() -> button(w, button));
		SwingUtilities.invokeLater(b::doClick);
		choose(files);
	}

	/** The first component of a type in a showing window, once there is one. */
	static <T extends Component> T showing(Class<T> type) throws Exception {
		return await(() -> {
			for (Window d : Window.getWindows())
				if (d.isShowing())
					for (T c : all(d, type))
						return c;
			return null;
		});
	}

	static void choose(File... files) throws Exception {
		JFileChooser chooser = showing(JFileChooser.class);
		edt(() -> {
			if (files.length == 0) {
				chooser.cancelSelection();
				return null;
			}
			if (chooser.isMultiSelectionEnabled())
				chooser.setSelectedFiles(files);
			else
				chooser.setSelectedFile(files[0]);
			chooser.approveSelection();
			return null;
		});
	}

	private static AbstractButton button(Window w, String text) {
		return all(w, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	/**
	 * A mouse click on a row, queued as the system queues one; a double click is a click followed
	 * by a second with count 2.
	 */
	static void clickRow(JList<?> list, int row, int clicks) throws Exception {
		java.awt.Rectangle r = edt(() -> list.getCellBounds(row, row));
		for (int count = 1; count <= clicks; count++)
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(list, id,
						System.currentTimeMillis(), id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
						r.x + 2, r.y + 2, count, false, MouseEvent.BUTTON1));
		edt(() -> null);
	}

	static List<String> rows(JList<?> list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getModel().getSize(); i++)
			rows.add(String.valueOf(list.getModel().getElementAt(i)));
		return rows;
	}

	static boolean shows(Window w, String label) {
		return all(w, JLabel.class).stream().anyMatch(l -> l.getText().startsWith(label));
	}

	static void closeAll() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
	}

	static double intensity(int peak) {
		return 100 + peak * 613 % 900;
	}

	/**
	 * Writes the header lines, then the peaks first, first + step, ... each as five points at
	 * 0.5 Da steps around its top.
	 */
	static File spectrum(File file, double first, double step, int peaks, String... header) throws IOException {
		List<String> lines = new ArrayList<>(Arrays.asList(header));
		for (int k = 0; k < peaks; k++)
			for (int p = -2; p <= 2; p++)
				lines.add((first + step * k + p * 0.5) + "\t" + intensity(k) / (1 << Math.abs(p)));
		Files.write(file.toPath(), lines);
		return file;
	}

	/** Adds a line of one column and an empty line to the end of the file. */
	static File withTrailingLines(File spectrum) throws IOException {
		Files.write(spectrum.toPath(), Arrays.asList("2500.0", ""), StandardOpenOption.APPEND);
		return spectrum;
	}

	/** The ten-line header that Select Mass Spectrum and Main skip. */
	static String[] header10(String name, String animal, String subclass) {
		return new String[] { "Antibody:\t" + name, "Animal:\t" + animal, "Subclass:\t" + subclass, "", "", "", "", "",
				"", "" };
	}

	/** The masses of the n strongest peaks, strongest first. */
	static List<String> strongest(double first, double step, int peaks, int n) {
		List<Integer> k = new ArrayList<>();
		for (int i = 0; i < peaks; i++)
			k.add(i);
		k.sort(Comparator.comparingDouble(i -> -intensity(i)));
		List<String> masses = new ArrayList<>();
		for (int i : k.subList(0, n))
			masses.add(Double.toString(first + step * i));
		return masses;
	}
}
