// Stand-in for the game framework's sound API: the screens only hold an Audio; they call nothing on it.
package androidgames.framework;

public interface Audio {
}
