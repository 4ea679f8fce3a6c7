/*
 * Opens a Swing window for editing the monomer library kept in AntibodyLibrary.txt in the working
 * directory. The constructor makes sure the file exists, reads every line into Lines and shows
 * each line in the list model below a header row, so list row i matches Lines entry i - 1. The add
 * and remove buttons change Lines and the model together and then rewrite the whole file from
 * Lines. Lines is therefore what decides the saved content.
 */
package lanmerex;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

public class ABInput extends JFrame {

	private JPanel contentPane;
	
	/**
	 * Built from user.dir when the class loads, so the file lives in whatever directory the
	 * program is started from.
	 */
	private static String Directory = System.getProperty("user.dir") + File.separator + "AntibodyLibrary.txt";
	private JTextField textField_oneLetter;
	private JTextField textField_Mass;
	private static File Lib = new File(Directory);
	private JButton btnRemoveMonomer;
	private JButton btnAddMonomer;
	private JList list;
	private JScrollPane scroll;
	/**
	 * Raw file lines, tab-separated as letter, mass, comment, kept in the same order as the list
	 * rows after the header.
	 */
	private ArrayList<String> Lines = new ArrayList<String>();
	private JLabel lblError;
	private JTextField textField_comment;
	private JLabel lblComment;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					ABInput frame = new ABInput();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public ABInput() {
		// DISPOSE_ON_CLOSE closes only this window instead of exiting the application.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 441);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		// Read Library from File
		AntibodyLibrary.CreateLib();
		try (BufferedReader br = new BufferedReader(new FileReader(Lib))) {
			String line;
			while ((line = br.readLine()) != null) {
				Lines.add(line);
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		DefaultListModel model = new DefaultListModel<String>();
		list = new JList(model);
		model.addElement("Code  mass");
		for (String l : Lines) {
			// Tabs become eight spaces for display only; the entry in Lines keeps its tabs, which
			// the add handler splits on.
			l = l.replace("\t", "        ");
			model.addElement(l);
		}
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		scroll = new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll.setBounds(10, 93, 399, 264);
		contentPane.add(scroll);
		contentPane.revalidate();

		textField_oneLetter = new JTextField();
		textField_oneLetter.setBounds(10, 17, 37, 20);
		contentPane.add(textField_oneLetter);
		textField_oneLetter.setColumns(10);

		JLabel lblOneLetterCode = new JLabel("One Letter Code");
		lblOneLetterCode.setBounds(10, 0, 110, 14);
		contentPane.add(lblOneLetterCode);

		textField_Mass = new JTextField();
		textField_Mass.setBounds(116, 17, 86, 20);
		contentPane.add(textField_Mass);
		textField_Mass.setColumns(10);

		JLabel lblMass = new JLabel("Mass");
		lblMass.setBounds(116, 0, 62, 14);
		contentPane.add(lblMass);

		btnAddMonomer = new JButton("Add Monomer to Library");
		btnAddMonomer.setBounds(252, 16, 172, 23);
		btnAddMonomer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The label is cleared first, and each failing check below overwrites it. The
				// message shown comes from the last failed check: an empty letter with mass "abc"
				// shows "Monomer is not complete" rather than the mass error.
				lblError.setText("");
				boolean Valid = true;
				String l = textField_oneLetter.getText();
				// All whitespace is stripped, so " A " becomes "A" before the length and duplicate
				// checks.
				l = l.replaceAll("\\s+", "");
				String m = textField_Mass.getText();
				m = m.replaceAll("\\s+", "");
				String o = textField_comment.getText();
				// Check for valid numbers
				try {
					Double.parseDouble(m);
				} catch (NumberFormatException e) {
					Valid = false;
					lblError.setText("Error: No Valid Mass");
				}
				char[] ch = l.toCharArray();
				if (ch.length > 1) {
					Valid = false;
					lblError.setText("Error: OLC is more than one letter");
				}

				// Check for empty Monomer
				if (l.isEmpty() || m.isEmpty()) {
					Valid = false;
					lblError.setText("Error: Monomer is not complete");
				}

				// Check if letter is already used
				for (String n : Lines) {
					String[] parts = n.split("\t");
					String name = parts[0];
					if (name.equals(l)) {
						Valid = false;
						lblError.setText("Error: Letter is already taken");
						break;
					}
				}

				// Check if mass is already in use
				if (Valid) {
					for (String n : Lines) {
						String[] parts = n.split("\t");
						double Mass = Double.parseDouble(parts[1]);
						double M = Double.parseDouble(m);
						if (Mass == M) {
							lblError.setText("Warning: Same Mass as in " + parts[0]);
							break;
						}

					}
				}

				// If everything is ok add AB to Antibody List and Append to
				// File
				if (Valid) {
					// The comment field starts as a single space, so o is normally non-empty and
					// the saved line gets three tab-separated fields.
					Lines.add(l + "\t" + m + "\t" + o);
					model.addElement(l + "        " + m + "        " + o);
					try {
						// FileWriter without append truncates the file, and the loop writes every
						// entry of Lines back, including the new one.
						BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
						for (String line : Lines) {
							writer.write(line);
							writer.newLine();
						}
						writer.close();

					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		contentPane.add(btnAddMonomer);

		JLabel lblDa = new JLabel("Da");
		lblDa.setBounds(212, 20, 46, 14);
		contentPane.add(lblDa);

		btnRemoveMonomer = new JButton("Remove Monomer");
		btnRemoveMonomer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Get the selected Index from Antibody List and remove
				// monomer from Antibody list and FIle
				int i = list.getSelectedIndex();
				// Index 0 is the header row, -1 means nothing is selected
				if (i < 1) {
					return;
				}
				// Model row i is Lines entry i - 1 because of the header row; both are removed so
				// they stay aligned before the file is rewritten.
				Lines.remove(i - 1);
				model.remove(i);
				try {

					BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
					for (String line : Lines) {
						writer.write(line);
						writer.newLine();
					}
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		btnRemoveMonomer.setBounds(252, 368, 157, 23);
		contentPane.add(btnRemoveMonomer);

		lblError = new JLabel("");
		lblError.setBounds(10, 389, 232, 15);
		contentPane.add(lblError);
		lblError.setForeground(Color.red);

		textField_comment = new JTextField();
		textField_comment.setText(" ");
		textField_comment.setBounds(10, 62, 330, 20);
		contentPane.add(textField_comment);
		textField_comment.setColumns(10);

		lblComment = new JLabel("Comment");
		lblComment.setBounds(10, 42, 76, 14);
		contentPane.add(lblComment);
	}
}
