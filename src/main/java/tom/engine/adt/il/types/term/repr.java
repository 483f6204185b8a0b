/*
 * Wraps a single string as a maximally shared Term. make writes the string and its mixed hash into
 * the static prototype and passes it to factory.build, which looks for an equivalent existing
 * instance through hashCode and equivalent. When no such instance exists, duplicate supplies a
 * separate stored copy. The string is carried as a quoted ATerm constant in toATerm and fromTerm,
 * and as a VisitableBuiltin wrapper in the child accessors, so strategies rebuild the term through
 * make. Every setter returns a shared term and leaves this one unchanged.
 */
package tom.engine.adt.il.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Term;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class repr extends Term implements Visitable {
  private repr() {}
  private int hashCode;
  /**
   * Scratch object that each make overwrites before the lookup; its fields only describe the term
   * being requested.
   */
  private static repr proto = new repr();
  private String _Term;

  public static repr make(String _Term) {
    // build relies on hashCode() and equivalent of proto, so both the string and the hash must be
    // set before it runs.
    proto.initHashCode(_Term);
    return (repr) factory.build(proto);
  }

  private void init(String _Term, int hashCode) {
    this._Term = _Term;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Term) {
    this._Term = _Term;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "repr";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the fields and the cached hash without recomputing; a separate copy is needed because
   * proto changes on the next make.
   */
  public SharedObject duplicate() {
    repr clone = new repr();
    clone.init(_Term, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("repr(");
    // Printed through a quoted ATerm constant, so the string appears in quotes with ATerm
    // escaping, the same encoding toATerm uses.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Term, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Orders by constructor name first and then by the string, lexicographically; two distinct
   * objects with the same string reach the RuntimeException.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    repr tco = (repr) ao;
    int _TermCmp = _Term.compareTo(tco._Term);
    if(_TermCmp != 0) {
      return _TermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares the cached hashes first, so the result is not the lexical order of compareToLPO;
   * symbol name and string only break hash ties. For example, hashes −5 and 3 give −1 whatever the
   * strings are.
   */
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    repr tco = (repr) ao;
    int _TermCmp = _Term.compareTo(tco._Term);
    if(_TermCmp != 0) {
      return _TermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Content test used for sharing: two repr objects are equivalent only when their strings are
   * equal by equals.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof repr) {
      repr peer = (repr) obj;
      return _Term.equals(peer._Term);
    }
    return false;
  }

  public boolean isrepr() {
    return true;
  }

  public String getTerm() {
    return _Term;
  }

  public Term setTerm(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_Term, 0, true))});
  }

  /**
   * Null means trm is not an application named "repr"; otherwise the first argument is cast to
   * ATermAppl and its function name becomes the string, so a non-application argument throws
   * ClassCastException.
   */
  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // A new wrapper is made on each call; setChildAt and setChildren unwrap it and cast to
      // String, so a wrapper around another type throws ClassCastException.
      case 0: return new VisitableBuiltin<String>(_Term);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only a one-element array is accepted; any other length throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Term)};
  }

  /**
   * Mixes the string's hash with a per-constructor seed in b and the arity 1 in c through nine
   * subtract-shift-xor rounds in wrapping int arithmetic. Equal strings always give equal hashes,
   * as equivalent requires. The seed differs from the one var_ uses, which otherwise hashes a
   * single string the same way.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x19174800;
    c = getArity();
    a += _Term.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}
