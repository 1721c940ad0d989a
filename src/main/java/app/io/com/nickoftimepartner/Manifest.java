/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant that code can reference.
 */
package app.io.com.nickoftimepartner;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "app.io.com.nickoftimepartner.permission.C2D_MESSAGE";
  }
}
