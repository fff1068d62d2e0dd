/*
 * A labeled case marker with two shared instances, UPPERCASE and LOWERCASE; the constructor stores
 * the label through setLabel.
 */
package unnamed;

public class CaseType {
  public static final CaseType UPPERCASE = new CaseType("UPPERCASE");
  public static final CaseType LOWERCASE = new CaseType("LOWERCASE");

  public String label;

  public CaseType(String label) {
    setLabel(label);
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
