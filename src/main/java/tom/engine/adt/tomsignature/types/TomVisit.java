/*
 * Abstract base for a visit entry, whose single variant VisitTerm comes with accessors for a
 * TomType (VNode), a ConstraintInstructionList and an OptionList. Each accessor fails here, so
 * callers check isVisitTerm before using them. Text or a stream is parsed to an ATerm through
 * atermFactory and passed to fromTerm, which accepts only what VisitTerm.fromTerm recognises.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.tomvisit.VisitTerm;
import tom.engine.adt.tomtype.types.TomType;

public abstract class TomVisit extends TomSignatureAbstractType {
  
  public boolean isVisitTerm() {return false;}

  /**
   * Every getter and setter in this class throws UnsupportedOperationException unless a variant
   * overrides it. The setters are declared to return a TomVisit.
   */
  public OptionList getOption() {
     throw new UnsupportedOperationException("This TomVisit has no Option");
  }

  public TomVisit setOption(OptionList option) {
     throw new UnsupportedOperationException("This TomVisit has no Option");
  }

  public ConstraintInstructionList getAstConstraintInstructionList() {
     throw new UnsupportedOperationException("This TomVisit has no AstConstraintInstructionList");
  }

  public TomVisit setAstConstraintInstructionList(ConstraintInstructionList astConstraintInstructionList) {
     throw new UnsupportedOperationException("This TomVisit has no AstConstraintInstructionList");
  }

  public TomType getVNode() {
     throw new UnsupportedOperationException("This TomVisit has no VNode");
  }

  public TomVisit setVNode(TomType vNode) {
     throw new UnsupportedOperationException("This TomVisit has no VNode");
  }


  /* Basic functions */
  public static TomVisit fromTerm(aterm.ATerm trm) {
    TomVisit tmp;

    // A null from VisitTerm means the term is not a TomVisit, and the exception below is thrown
    // with the term in its message.
    tmp = VisitTerm.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    throw new IllegalArgumentException("This is not a TomVisit " + trm);
  }

  /**
   * Transforms a pure string into a TomVisit entity
   */
  public static TomVisit fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Transforms a character stream into a TomVisit entity
   */
  public static TomVisit fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /*
   * Standard access functions (mimic lists)
   */

  public int length() {
    // Not a list sort: length and reverse throw IllegalArgumentException naming the runtime class.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomVisit reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  

}
