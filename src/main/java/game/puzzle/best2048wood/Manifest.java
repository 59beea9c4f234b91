package game.puzzle.best2048wood;

/**
 * Holds the application's custom permission names.
 */
@SuppressWarnings("unused")
public final class Manifest {

	/**
	 * Custom permissions declared by the application.
	 */
	public static final class permission {
		/** The Constant C2D_MESSAGE. */
		public static final String C2D_MESSAGE = "game.puzzle.best2048wood.permission.C2D_MESSAGE";
	}
}
