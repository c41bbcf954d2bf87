package tracing;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * The <code>TreeTracerView</code> shows the graphical user interface of the
 * Tree Tracer plugin.
 */
public class TreeTracerView extends JFrame implements Observer {

	/**
	 * For avoiding serialization warnings.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The main content pane of the Tree Tracer window.
	 */
	private JPanel jContentPane = null;

	/**
	 * The main panel containing the lists of seeds, tracings and trees and
	 * their respective actions panels.
	 */
	private JPanel mainPanel = null;

	/**
	 * The panel for the trees list.
	 */
	private JPanel treesPanel = null;

	/**
	 * The panel for the tracings list.
	 */
	private JPanel tracingsPanel = null;

	/**
	 * The panel for the seeds list.
	 */
	private JPanel seedPointsPanel = null;

	/**
	 * The list for the seed points.
	 */
	private JList seedsList = null;

	/**
	 * The scroll pane for the seeds list.
	 */
	private JScrollPane seedsScrollPane = null;

	/**
	 * The scroll pane for the tracings list.
	 */
	private JScrollPane tracingsScrollPane = null;

	/**
	 * The list for the tracings.
	 */
	private JList tracingsList = null;

	/**
	 * The scroll pane for the trees list.
	 */
	private JScrollPane treesScrollPane = null;

	/**
	 * The list for the trees.
	 */
	private JList treesList = null;

	/**
	 * The label for the trees panel.
	 */
	private JLabel treesLabel = null;

	/**
	 * The label for the tracings panel.
	 */
	private JLabel tracingsLabel = null;

	/**
	 * The label for the seeds panel.
	 */
	private JLabel seedsLabel = null;

	/**
	 * The panel with the actions for tree.
	 */
	private JPanel treesActionsPanel = null;

	/**
	 * The panel with the actions for tracings.
	 */
	private JPanel tracingsActionsPanel = null;

	/**
	 * The panel with the actions for seeds.
	 */
	private JPanel seedsActionsPanel = null;

	/**
	 * The panel with the lower-level actions of the plugin (taking general
	 * operations).
	 */
	private JPanel generalActionsPanel = null;

	/**
	 * The button for adding new seeds to the current image.
	 */
	private JButton addSeedsButton = null;

	/**
	 * The button for tracing the currently selected seeds.
	 */
	private JButton traceButton = null;

	/**
	 * The model for the Tree Tracer plugin.
	 */
	protected TreeTracer model = new TreeTracer();

	/**
	 * The popup menu for the seeds list's context menu.
	 */
	private JPopupMenu seedsPopupMenu = null;

	/**
	 * The menu item for removing selected seeds from the seeds list.
	 */
	private JMenuItem removeSelectedSeedsMenuItem = null;

	/**
	 * The popup menu for the tracings list.
	 */
	private JPopupMenu tracingsPopupMenu = null;

	/**
	 * The remove selected tracings menu item in the tracings list context menu.
	 */
	private JMenuItem removeSelectedTracingsMenuItem = null;

	/**
	 * The find seeds button, which automatically finds seed points in the
	 * input image.
	 */
	private JButton findSeedsButton = null;

	/**
	 * The main menu bar.
	 */
	private JMenuBar mainMenuBar = null;

	/**
	 * The options menu.
	 */
	private JMenu optionsMenu = null;

	/**
	 * The edit options menu item in the options menu.
	 */
	private JMenuItem editOptionsMenuItem = null;

	/**
	 * The button for automatically tracing all the current seeds.
	 */
	private JButton traceAllButton = null;

	/**
	 * The trace branches button for automatically tracing all the branches in a
	 * given tracing.
	 */
	private JButton traceBranchesButton = null;

	/**
	 * The sort tracings menu for sorting tracings using some
	 * pre-determined sorting algorithms.
	 */
	private JMenu sortTracingsMenu = null;

	/**
	 * The sort by length menu item for sorting the currently traced tracings with
	 * respect to their geometrical length.
	 */
	private JMenuItem sortTracingsByLengthMenuItem = null;

	/**
	 * The sort by y-distance menu item for sorting the tracings.
	 */
	private JMenuItem sortTracingsByYDistanceMenuItem = null;

	/**
	 * The smooth menu item.
	 */
	private JMenuItem smoothMenuItem = null;

	/**
	 * The remove duplicates menu item.
	 */
	private JMenuItem removeDuplicatesMenuItem = null;

	/**
	 * The measure item for the selected tracings.
	 */
	private JMenuItem measureMenuItem = null;

	/**
	 * The select center menu item.
	 */
	private JMenuItem selectCenterMenuItem = null;

	/**
	 * The sort seeds by distance menu item.
	 */
	private JMenuItem sortSeedsByDistanceMenuItem = null;

	/**
	 * The sort menu.
	 */
	private JMenu sortMenu = null;

	/**
	 * The sort by y coordinate menu item.
	 */
	private JMenuItem sortByYCoordinateMenuItem = null;

	/**
	 * The create tree button.
	 */
	private JButton createTreeButton = null;

	/**
	 * The select menu.
	 */
	private JMenu selectMenu = null;

	/**
	 * The select contour menu item.
	 */
	private JMenuItem selectContourMenuItem = null;

	/**
	 * The sort tracings by mean intensity menu item.
	 */
	private JMenuItem sortTracingsByMeanIntensityMenuItem = null;

	/**
	 * The sort tracings by signal to noise ratio estimation menu item.
	 */
	private JMenuItem sortTracingsBySNRMenuItem = null;

	/**
	 * The "draw center lines" menu item.
	 */
	private JMenuItem drawCenterLinesMenuItem = null;

	/**
	 * The "draw" menu.
	 */
	private JMenu drawMenu = null;

	/**
	 * The menu for setting colors of tracings.
	 */
	private JMenu colorsMenu = null;

	/**
	 * The "cycle colors" menu item.
	 */
	private JMenuItem cycleColorsMenuItem = null;

	/**
	 * The popup menu for the trees list.
	 */
	private JPopupMenu treesPopupMenu = null;

	/**
	 * The menu item for removing trees.
	 */
	private JMenuItem removeTreesMenuItem = null;

	/**
	 * This is the default constructor for the Tree Tracer view.
	 */
	public TreeTracerView() {
		super();
		model.addObserver(this);
		initialize();
	}

	/**
	 * This method initializes the Tree Tracer window.
	 */
	private void initialize() {
		// Fixed starting size in pixels, 596 wide by 416 high, set before the contents are built.
		this.setSize(596, 416);
		this.setJMenuBar(getMainMenuBar());
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/resources/images/icon.gif")));
		// Building the content pane runs every lazy getter below, so the whole component tree
		// exists once this returns.
		this.setContentPane(getJContentPane());
		this.setTitle("MRI Tree Tracer");
	}

	/**
	 * Initializes the user interface through an instance of a
	 * <code>TreeTracer</code> model.
	 * 
	 * @param tracerModel
	 *          An instance of a model for the Tree Tracer.
	 */
	public TreeTracerView(TreeTracer tracerModel) {
		// The field initializer has already made a default TreeTracer by this point; it is
		// replaced here, so only the passed model drives this view.
		model = tracerModel;
		// Registering before initialize is tolerated because the change handlers reach the lists
		// through their lazy getters, which build them on demand.
		model.addObserver(this);
		initialize();
	}

	/**
	 * This method initializes the main content pane.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// The lists fill the center; the general actions panel sits below them along the
			// bottom edge.
			jContentPane.add(getMainPanel(), java.awt.BorderLayout.CENTER);
			jContentPane.add(getGeneralActionsPanel(), java.awt.BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes the main panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new JPanel();
			// BoxLayout needs its target container. The recursive getMainPanel() call returns at
			// once, because mainPanel was assigned on the line above.
			mainPanel.setLayout(new BoxLayout(getMainPanel(), javax.swing.BoxLayout.X_AXIS));
			// Along the X axis the columns run left to right in this order: trees, tracings,
			// seeds.
			mainPanel.add(getTreesPanel(), null);
			mainPanel.add(getTracingsPanel(), null);
			mainPanel.add(getSeedPointsPanel(), null);
		}
		return mainPanel;
	}

	/**
	 * This method initializes the trees panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTreesPanel() {
		if (treesPanel == null) {
			treesLabel = new JLabel();
			treesLabel.setText("trees");
			treesLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			treesPanel = new JPanel();
			treesPanel.setLayout(new BorderLayout());
			treesPanel.add(treesLabel, BorderLayout.NORTH);
			treesPanel.add(getTreesScrollPane(), BorderLayout.CENTER);
			treesPanel.add(getTreesActionsPanel(), BorderLayout.SOUTH);
		}
		return treesPanel;
	}

	/**
	 * This method initializes the tracings panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTracingsPanel() {
		if (tracingsPanel == null) {
			tracingsLabel = new JLabel();
			tracingsLabel.setText("tracings");
			tracingsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			tracingsPanel = new JPanel();
			tracingsPanel.setLayout(new BorderLayout());
			tracingsPanel.add(getTracingsScrollPane(), java.awt.BorderLayout.CENTER);
			tracingsPanel.add(tracingsLabel, java.awt.BorderLayout.NORTH);
			tracingsPanel.add(getTracingsActionsPanel(), java.awt.BorderLayout.SOUTH);
		}
		return tracingsPanel;
	}

	/**
	 * This method initializes the seed points panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSeedPointsPanel() {
		if (seedPointsPanel == null) {
			seedsLabel = new JLabel();
			seedsLabel.setText("seeds");
			seedsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			seedPointsPanel = new JPanel();
			seedPointsPanel.setLayout(new BorderLayout());
			seedPointsPanel.add(getSeedsScrollPane(), java.awt.BorderLayout.CENTER);
			seedPointsPanel.add(seedsLabel, java.awt.BorderLayout.NORTH);
			seedPointsPanel.add(getSeedsActionsPanel(), java.awt.BorderLayout.SOUTH);
		}
		return seedPointsPanel;
	}

	/**
	 * This method initializes the seeds list.
	 * 
	 * @return javax.swing.JList
	 */
	private JList getSeedsList() {
		if (seedsList == null) {
			seedsList = new JList();
			seedsList.addMouseListener(new java.awt.event.MouseAdapter() {
				@Override
				public void mousePressed(java.awt.event.MouseEvent e) {

					// Only the right button (BUTTON3) opens the context menu; other presses fall
					// through to the list's normal selection handling.
					if (e.getButton() != MouseEvent.BUTTON3)
						return;

					JPopupMenu menu = getSeedsPopupMenu();
					// Compute popup menu display location
					Point screenLocation = getSeedsList().getLocationOnScreen();
					menu.setLocation(e.getX() + screenLocation.x, e.getY() + screenLocation.y);
					// show() places the menu relative to the pressed component, using the event's
					// coordinates, which are already in that component's space.
					menu.show(e.getComponent(), e.getX(), e.getY());

				}
			});
			seedsList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
						public void valueChanged(javax.swing.event.ListSelectionEvent e) {
							// Skips the interim events fired while a drag selection is still
							// changing, so the model sees each final selection only once.
							if (e.getValueIsAdjusting())
								return;
							// The selection is passed as a plain Object array; an empty selection
							// gives an empty array.
							model.showSeeds(getSeedsList().getSelectedValues());
						}
					});
		}
		return seedsList;
	}

	/**
	 * This method initializes the seeds scroll pane.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getSeedsScrollPane() {
		if (seedsScrollPane == null) {
			seedsScrollPane = new JScrollPane();
			seedsScrollPane.setViewportView(getSeedsList());
		}
		return seedsScrollPane;
	}

	/**
	 * This method initializes the tracings scroll pane.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getTracingsScrollPane() {
		if (tracingsScrollPane == null) {
			tracingsScrollPane = new JScrollPane();
			tracingsScrollPane.setViewportView(getTracingsList());
		}
		return tracingsScrollPane;
	}

	/**
	 * This method initializes the tracings list.
	 * 
	 * @return javax.swing.JList
	 */
	private JList getTracingsList() {
		if (tracingsList == null) {
			tracingsList = new JList();
			tracingsList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
						public void valueChanged(javax.swing.event.ListSelectionEvent e) {
							// As for seeds, only the settled selection is passed to the model.
							if (e.getValueIsAdjusting())
								return;
							model.showTracings(getTracingsList().getSelectedValues());
						}
					});
			tracingsList.addMouseListener(new java.awt.event.MouseAdapter() {
				@Override
				public void mousePressed(java.awt.event.MouseEvent e) {

					// Right button only, as in the seeds list.
					if (e.getButton() != MouseEvent.BUTTON3)
						return;

					JPopupMenu menu = getTracingsPopupMenu();
					// Compute popup menu display location
					Point screenLocation = getTracingsList().getLocationOnScreen();
					menu.setLocation(e.getX() + screenLocation.x, e.getY() + screenLocation.y);
					menu.show(e.getComponent(), e.getX(), e.getY());

				}
			});
		}
		return tracingsList;
	}

	/**
	 * This method initializes the trees scroll pane.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getTreesScrollPane() {
		if (treesScrollPane == null) {
			treesScrollPane = new JScrollPane();
			treesScrollPane.setViewportView(getTreesList());
		}
		return treesScrollPane;
	}

	/**
	 * This method initializes the trees list.
	 * 
	 * @return javax.swing.JList
	 */
	private JList getTreesList() {
		if (treesList == null) {
			treesList = new JList();
			treesList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
				public void valueChanged(javax.swing.event.ListSelectionEvent e) {
					// As for seeds and tracings, only the settled selection is passed to the
					// model.
					if (e.getValueIsAdjusting())
						return;
					model.showTrees(getTreesList().getSelectedValues());
				}
			});
			treesList.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					// Right button only, as in the other two lists.
					if (e.getButton() != MouseEvent.BUTTON3)
						return;
					JPopupMenu menu = getTreesPopupMenu();
					// Compute popup menu display location
					Point screenLocation = getTracingsList().getLocationOnScreen();
					menu.setLocation(e.getX() + screenLocation.x, e.getY() + screenLocation.y);
					menu.show(e.getComponent(), e.getX(), e.getY());
				}
			});
		}
		return treesList;
	}

	/**
	 * This method initializes the trees actions panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTreesActionsPanel() {
		if (treesActionsPanel == null) {
			treesActionsPanel = new JPanel();
			// With a null layout, children must be placed with setBounds; nothing is added here
			// yet.
			treesActionsPanel.setLayout(null);
		}
		return treesActionsPanel;
	}

	/**
	 * This method initializes the tracings actions panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getTracingsActionsPanel() {
		if (tracingsActionsPanel == null) {
			tracingsActionsPanel = new JPanel();
			// Null layout: the three buttons are placed by their own bounds, not by a layout
			// manager.
			tracingsActionsPanel.setLayout(null);
			// The height of 150 leaves room below the BorderLayout center for buttons at y = 12,
			// 62 and 112, each 25 high, so the last ends at 137. The width of 1 matters little,
			// since the SOUTH slot is stretched to the panel's width.
			tracingsActionsPanel.setPreferredSize(new java.awt.Dimension(1, 150));
			tracingsActionsPanel.add(getTraceAllButton(), null);
			tracingsActionsPanel.add(getTraceBranchesButton(), null);
			tracingsActionsPanel.add(getCreateTreeButton(), null);
		}
		return tracingsActionsPanel;
	}

	/**
	 * This method initializes the seeds actions panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSeedsActionsPanel() {
		if (seedsActionsPanel == null) {
			seedsActionsPanel = new JPanel();
			// Null layout, as in the tracings actions panel; the buttons use the same three rows
			// at y = 12, 62 and 112.
			seedsActionsPanel.setLayout(null);
			// Same 150-pixel height as the tracings actions panel, so both button columns line up.
			seedsActionsPanel.setPreferredSize(new java.awt.Dimension(1, 150));
			seedsActionsPanel.add(getAddSeedsButton(), null);
			seedsActionsPanel.add(getTraceButton(), null);
			seedsActionsPanel.add(getFindSeedsButton(), null);
		}
		return seedsActionsPanel;
	}

	/**
	 * This method initializes the general actions panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getGeneralActionsPanel() {
		if (generalActionsPanel == null) {
			generalActionsPanel = new JPanel();
			// Null layout, with no children added, so this panel stays empty in the SOUTH slot of
			// the content pane.
			generalActionsPanel.setLayout(null);
		}
		return generalActionsPanel;
	}

	/**
	 * This method initializes the add seeds button.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAddSeedsButton() {
		if (addSeedsButton == null) {
			addSeedsButton = new JButton();
			// The add seeds button takes the middle row, between find seeds (y = 12) and trace (y
			// = 112).
			addSeedsButton.setBounds(new java.awt.Rectangle(45, 62, 102, 25));
			addSeedsButton.setText("add seeds");
			addSeedsButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					model.addSeeds();
				}
			});
		}
		return addSeedsButton;
	}

	/**
	 * This method initializes the trace button.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getTraceButton() {
		if (traceButton == null) {
			traceButton = new JButton();
			traceButton.setBounds(new java.awt.Rectangle(45, 112, 102, 25));
			traceButton.setText("trace");
			traceButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The list returns a plain Object array, so copy it into a Point array
					Object[] selected = getSeedsList().getSelectedValues();
					// Every selected value must be a Point, or the copy throws
					// ArrayStoreException. An empty selection passes an empty Point array.
					model.trace(Arrays.copyOf(selected, selected.length, Point[].class));
				}
			});
		}
		return traceButton;
	}

	@Override
	public void update(Observable sender, Object aspect) {

		// The aspect must not be null, because equals is called on it. Names other than "seeds",
		// "tracings" and "trees" are ignored, and each check is independent.
		if (aspect.equals("seeds")) {
			handleChangedSeeds();
		}

		if (aspect.equals("tracings")) {
			handleChangedTracings();
		}

		if (aspect.equals("trees")) {
			handleChangedTrees();
		}

	}

	/**
	 * Makes sure trees are properly shown in the user interface if changed.
	 */
	private void handleChangedTrees() {

		// Replacing the list data also replaces the list model, which clears any selection. The
		// selection listener may then call the model with an empty selection.
		getTreesList().setListData(model.trees);

	}

	/**
	 * Makes sure tracings are properly shown in the user interface if changed.
	 */
	private void handleChangedTracings() {

		// As with trees, the current tracing selection is cleared whenever the tracings are
		// reloaded.
		getTracingsList().setListData(model.tracings);

	}

	/**
	 * Makes sure seeds are properly shown in the user interface if changed.
	 */
	private void handleChangedSeeds() {
		// As with trees, the current seed selection is cleared whenever the seeds are reloaded.
		getSeedsList().setListData(model.seeds);
	}

	/**
	 * This method initializes seedsPopupMenu.
	 * 
	 * @return javax.swing.JPopupMenu
	 */
	private JPopupMenu getSeedsPopupMenu() {
		if (seedsPopupMenu == null) {
			seedsPopupMenu = new JPopupMenu();
			// Built once and reused on every right click, so its items and their listeners are
			// created only once.
			seedsPopupMenu.add(getRemoveSelectedSeedsMenuItem());
			seedsPopupMenu.add(getSortMenu());
		}
		return seedsPopupMenu;
	}

	/**
	 * This method initializes removeSelectedSeedsMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getRemoveSelectedSeedsMenuItem() {
		if (removeSelectedSeedsMenuItem == null) {
			removeSelectedSeedsMenuItem = new JMenuItem();
			removeSelectedSeedsMenuItem.setText("remove");
			removeSelectedSeedsMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Removes every seed selected when the item is chosen; with nothing selected
					// an empty array is passed.
					model.removeSeeds(getSeedsList().getSelectedValues());
				}
			});
		}
		return removeSelectedSeedsMenuItem;
	}

	/**
	 * This method initializes tracingsPopupMenu.
	 * 
	 * @return javax.swing.JPopupMenu
	 */
	private JPopupMenu getTracingsPopupMenu() {
		if (tracingsPopupMenu == null) {
			tracingsPopupMenu = new JPopupMenu();
			// Items are added in alphabetical order of their labels, which is the order the menu
			// shows them.
			tracingsPopupMenu.add(getColorsMenu());
			tracingsPopupMenu.add(getDrawMenu());
			tracingsPopupMenu.add(getMeasureMenuItem());
			tracingsPopupMenu.add(getRemoveSelectedTracingsMenuItem());
			tracingsPopupMenu.add(getRemoveDuplicatesMenuItem());
			tracingsPopupMenu.add(getSelectMenu());
			tracingsPopupMenu.add(getSmoothMenuItem());
			tracingsPopupMenu.add(getSortTracingsMenu());
		}
		return tracingsPopupMenu;
	}

	/**
	 * This method initializes removeSelectedTracingsMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getRemoveSelectedTracingsMenuItem() {
		if (removeSelectedTracingsMenuItem == null) {
			removeSelectedTracingsMenuItem = new JMenuItem();
			removeSelectedTracingsMenuItem.setText("remove");
			removeSelectedTracingsMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Acts on the whole tracing selection, read when the item is chosen rather
					// than when the menu opened.
					model.removeTracings(getTracingsList().getSelectedValues());
				}
			});
		}
		return removeSelectedTracingsMenuItem;
	}

	/**
	 * This method initializes findSeedsButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getFindSeedsButton() {
		if (findSeedsButton == null) {
			findSeedsButton = new JButton();
			// Top row of the seeds actions column: find seeds at y = 12, add seeds at y = 62,
			// trace at y = 112.
			findSeedsButton.setBounds(new java.awt.Rectangle(45, 12, 102, 25));
			findSeedsButton.setText("find seeds");
			findSeedsButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					model.findSeedPoints();
				}
			});
		}
		return findSeedsButton;
	}

	/**
	 * This method initializes mainMenuBar.
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getMainMenuBar() {
		if (mainMenuBar == null) {
			mainMenuBar = new JMenuBar();
			mainMenuBar.add(getOptionsMenu());
		}
		return mainMenuBar;
	}

	/**
	 * This method initializes optionsMenu.
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getOptionsMenu() {
		if (optionsMenu == null) {
			optionsMenu = new JMenu();
			optionsMenu.setText("options");
			optionsMenu.add(getEditOptionsMenuItem());
		}
		return optionsMenu;
	}

	/**
	 * This method initializes editOptionsMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getEditOptionsMenuItem() {
		if (editOptionsMenuItem == null) {
			editOptionsMenuItem = new JMenuItem();
			editOptionsMenuItem.setText("edit");
			editOptionsMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					showOptions();
				}
			});
		}
		return editOptionsMenuItem;
	}

	/**
	 * Shows a dialog with options for the Tree Tracer.
	 */
	public void showOptions() {
		// Options live on the model, so each view of the same model shows the same options.
		model.getOptions().show();
	}

	/**
	 * This method initializes traceAllButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getTraceAllButton() {
		if (traceAllButton == null) {
			traceAllButton = new JButton();
			traceAllButton.setPreferredSize(new java.awt.Dimension(93, 26));
			traceAllButton.setText("trace");
			// Top row of the tracings actions column, matching the find seeds button's position in
			// the seeds column.
			traceAllButton.setBounds(new java.awt.Rectangle(45, 12, 102, 25));
			traceAllButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					model.traceAll();
				}
			});
		}
		return traceAllButton;
	}

	/**
	 * This method initializes traceBranchesButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getTraceBranchesButton() {
		if (traceBranchesButton == null) {
			traceBranchesButton = new JButton();
			// Wider than the seeds buttons (127 against 102), so x moves left to 33 to keep the
			// column centered on the same line.
			traceBranchesButton.setBounds(new java.awt.Rectangle(33, 62, 127, 25));
			traceBranchesButton.setText("trace branches");
			traceBranchesButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Only the first selected tracing is used; with no selection getSelectedValue
					// returns null and null is passed on.
					model.traceBranches(getTracingsList().getSelectedValue());
				}
			});
		}
		return traceBranchesButton;
	}

	/**
	 * This method initializes sortTracingsMenu.
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getSortTracingsMenu() {
		if (sortTracingsMenu == null) {
			sortTracingsMenu = new JMenu();
			sortTracingsMenu.setText("sort");
			// The sort items take no selection; each calls a model method with no arguments.
			sortTracingsMenu.add(getSortTracingsByLengthMenuItem());
			sortTracingsMenu.add(getSortTracingsByMeanIntensityMenuItem());
			sortTracingsMenu.add(getSortTracingsBySNRMenuItem());
			sortTracingsMenu.add(getSortTracingsByYDistanceMenuItem());
		}
		return sortTracingsMenu;
	}

	/**
	 * This method initializes sortTracingsByLengthMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSortTracingsByLengthMenuItem() {
		if (sortTracingsByLengthMenuItem == null) {
			sortTracingsByLengthMenuItem = new JMenuItem();
			sortTracingsByLengthMenuItem.setText("by length");
			sortTracingsByLengthMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					model.sortTracingsByLength();
				}
			});
		}
		return sortTracingsByLengthMenuItem;
	}

	/**
	 * This method initializes sortTracingsByYDistanceMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSortTracingsByYDistanceMenuItem() {
		if (sortTracingsByYDistanceMenuItem == null) {
			sortTracingsByYDistanceMenuItem = new JMenuItem();
			sortTracingsByYDistanceMenuItem.setText("by y-distance");
			sortTracingsByYDistanceMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					model.sortTracingsByYDistance();
				}
			});
		}
		return sortTracingsByYDistanceMenuItem;
	}

	/**
	 * This method initializes smoothMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSmoothMenuItem() {
		if (smoothMenuItem == null) {
			smoothMenuItem = new JMenuItem();
			smoothMenuItem.setText("smooth");
			smoothMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Smooths every selected tracing, not just the first.
					model.smooth(getTracingsList().getSelectedValues());
				}
			});
		}
		return smoothMenuItem;
	}

	/**
	 * This method initializes removeDuplicatesMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getRemoveDuplicatesMenuItem() {
		if (removeDuplicatesMenuItem == null) {
			removeDuplicatesMenuItem = new JMenuItem();
			removeDuplicatesMenuItem.setText("remove duplicates");
			removeDuplicatesMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Takes no selection; the model decides which tracings are duplicates.
					model.removeDuplicateTracings();
				}
			});
		}
		return removeDuplicatesMenuItem;
	}

	/**
	 * This method initializes measureMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMeasureMenuItem() {
		if (measureMenuItem == null) {
			measureMenuItem = new JMenuItem();
			measureMenuItem.setText("measure");
			measureMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Measures every selected tracing; an empty selection passes an empty array.
					model.measureTracings(getTracingsList().getSelectedValues());
				}
			});
		}
		return measureMenuItem;
	}

	/**
	 * This method initializes selectCenterMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSelectCenterMenuItem() {
		if (selectCenterMenuItem == null) {
			selectCenterMenuItem = new JMenuItem();
			// It sits in the select menu beside "contour".
			selectCenterMenuItem.setText("center");
			selectCenterMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Like trace branches, this uses only the first selected tracing, or null when
					// none is selected.
					model.selectTracing(getTracingsList().getSelectedValue());
				}
			});
		}
		return selectCenterMenuItem;
	}

	/**
	 * This method initializes sortSeedsByDistanceMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSortSeedsByDistanceMenuItem() {
		if (sortSeedsByDistanceMenuItem == null) {
			sortSeedsByDistanceMenuItem = new JMenuItem();
			sortSeedsByDistanceMenuItem.setText("by distance");
			sortSeedsByDistanceMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					model.sortSeedsByDistance();
				}
			});
		}
		return sortSeedsByDistanceMenuItem;
	}

	/**
	 * This method initializes sortMenu.
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getSortMenu() {
		if (sortMenu == null) {
			sortMenu = new JMenu();
			sortMenu.setText("sort");
			// This sort menu belongs to the seeds popup and is separate from the tracings sort
			// menu.
			sortMenu.add(getSortSeedsByDistanceMenuItem());
			sortMenu.add(getSortByYCoordinateMenuItem());
		}
		return sortMenu;
	}

	/**
	 * This method initializes sortByYCoordinateMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSortByYCoordinateMenuItem() {
		if (sortByYCoordinateMenuItem == null) {
			sortByYCoordinateMenuItem = new JMenuItem();
			sortByYCoordinateMenuItem.setText("sort by y-coordinate");
			sortByYCoordinateMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					model.sortSeedsByYCoordinate();
				}
			});
		}
		return sortByYCoordinateMenuItem;
	}

	/**
	 * This method initializes createTreeButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCreateTreeButton() {
		if (createTreeButton == null) {
			createTreeButton = new JButton();
			// Same width and x as trace branches, one row further down at y = 112.
			createTreeButton.setBounds(new java.awt.Rectangle(33, 112, 127, 25));
			createTreeButton.setText("create tree");
			createTreeButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Takes no selection from the view; the model supplies what the tree is built
					// from.
					model.createTree();
				}
			});
		}
		return createTreeButton;
	}

	/**
	 * This method initializes selectMenu.
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getSelectMenu() {
		if (selectMenu == null) {
			selectMenu = new JMenu();
			selectMenu.setText("select");
			selectMenu.add(getSelectCenterMenuItem());
			selectMenu.add(getSelectContourMenuItem());
		}
		return selectMenu;
	}

	/**
	 * This method initializes selectContourMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSelectContourMenuItem() {
		if (selectContourMenuItem == null) {
			selectContourMenuItem = new JMenuItem();
			selectContourMenuItem.setText("contour");
			selectContourMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// First selected tracing only, or null when nothing is selected.
					model.selectTracingContour(getTracingsList().getSelectedValue());
				}
			});
		}
		return selectContourMenuItem;
	}

	/**
	 * This method initializes sortTracingsByMeanIntensityMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSortTracingsByMeanIntensityMenuItem() {
		if (sortTracingsByMeanIntensityMenuItem == null) {
			sortTracingsByMeanIntensityMenuItem = new JMenuItem();
			sortTracingsByMeanIntensityMenuItem.setText("by mean intensity");
			sortTracingsByMeanIntensityMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					model.sortTracingsByMeanIntensity();
				}
			});
		}
		return sortTracingsByMeanIntensityMenuItem;
	}

	/**
	 * This method initializes sortTracingsBySNRMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSortTracingsBySNRMenuItem() {
		if (sortTracingsBySNRMenuItem == null) {
			sortTracingsBySNRMenuItem = new JMenuItem();
			sortTracingsBySNRMenuItem.setText("by snr estimation");
			sortTracingsBySNRMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					model.sortTracingsBySNR();
				}
			});
		}
		return sortTracingsBySNRMenuItem;
	}

	/**
	 * This method initializes drawCenterLinesMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getDrawCenterLinesMenuItem() {
		if (drawCenterLinesMenuItem == null) {
			drawCenterLinesMenuItem = new JMenuItem();
			drawCenterLinesMenuItem.setText("center lines");
			drawCenterLinesMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Takes no selection; the call carries no arguments from the view.
					model.drawCenterlines();
				}
			});
		}
		return drawCenterLinesMenuItem;
	}

	/**
	 * This method initializes drawMenu.
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getDrawMenu() {
		if (drawMenu == null) {
			drawMenu = new JMenu();
			drawMenu.setText("draw");
			drawMenu.add(getDrawCenterLinesMenuItem());
		}
		return drawMenu;
	}

	/**
	 * This method initializes colorsMenu.
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getColorsMenu() {
		if (colorsMenu == null) {
			colorsMenu = new JMenu();
			colorsMenu.setText("colors");
			colorsMenu.add(getCycleColorsMenuItem());
		}
		return colorsMenu;
	}

	/**
	 * This method initializes cycleColorsMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getCycleColorsMenuItem() {
		if (cycleColorsMenuItem == null) {
			cycleColorsMenuItem = new JMenuItem();
			cycleColorsMenuItem.setText("cycle colors");
			cycleColorsMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The field is read directly rather than through its getter. This item is
					// reachable only from the tracings list's popup, so the list already exists
					// when it runs.
					model.cycleColors(tracingsList.getSelectedValues());
				}
			});
		}
		return cycleColorsMenuItem;
	}

	/**
	 * This method initializes treesPopupMenu.
	 * 
	 * @return javax.swing.JPopupMenu
	 */
	private JPopupMenu getTreesPopupMenu() {
		if (treesPopupMenu == null) {
			treesPopupMenu = new JPopupMenu();
			// Remove is the only item, so right clicking a tree offers nothing else.
			treesPopupMenu.add(getRemoveTreesMenuItem());
		}
		return treesPopupMenu;
	}

	/**
	 * This method initializes removeTreesMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getRemoveTreesMenuItem() {
		if (removeTreesMenuItem == null) {
			removeTreesMenuItem = new JMenuItem();
			removeTreesMenuItem.setText("remove");
			removeTreesMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Removes every selected tree; an empty selection passes an empty array.
					model.removeTrees(getTreesList().getSelectedValues());
				}
			});
		}
		return removeTreesMenuItem;
	}

}
