/*
 * Immutable term node that attaches a string label to a subterm, created only through make, which
 * loads the shared prototype's label, subterm and hash before factory.build. setl, sett and the
 * visitor setters return nodes from make instead of mutating this one. toATerm writes a LabTerm
 * application whose first argument is the label as a quoted zero-arity function symbol, and
 * fromTerm decodes that form recursively. Visitors see the label wrapped as a VisitableBuiltin and
 * the subterm.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class LabTerm extends Term implements Visitable {
  private LabTerm() {}
  private int hashCode;
  /**
   * Probe reused by every make call; label, subterm and hash are overwritten each time.
   */
  private static LabTerm proto = new LabTerm();
  private String _l;
  private Term _t;

  public static LabTerm make(String _l, Term _t) {
    proto.initHashCode(_l, _t);
    return (LabTerm) factory.build(proto);
  }

  /**
   * Lets duplicate copy the cached hash into a fresh instance instead of recomputing it.
   */
  private void init(String _l, Term _t, int hashCode) {
    this._l = _l;
    this._t = _t;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _l, Term _t) {
    this._l = _l;
    this._t = _t;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "LabTerm";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    LabTerm clone = new LabTerm();
    clone.init(_l, _t, hashCode);
    return clone;
  }

  /**
   * The label goes through a quoted ATerm function symbol, so label a prints as LabTerm("a",...),
   * followed by the subterm's own text.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("LabTerm(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_l, 0, true)).toString());
    buffer.append(",");
    _t.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol name first, then the label by String.compareTo, then the subterms by compareToLPO.
   * Equal labels with subterms comparing as 0 on distinct instances reach the throw.
   */
  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    LabTerm tco = (LabTerm) ao;
    int _lCmp = _l.compareTo(tco._l);
    if(_lCmp != 0) {
      return _lCmp;
    }
    int _tCmp = _t.compareToLPO(tco._t);
    if(_tCmp != 0) {
      return _tCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes decide first, so this order does not follow the labels unless the hashes collide.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    LabTerm tco = (LabTerm) ao;
    int _lCmp = _l.compareTo(tco._l);
    if(_lCmp != 0) {
      return _lCmp;
    }
    int _tCmp = _t.compareTo(tco._t);
    if(_tCmp != 0) {
      return _tCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The label uses equals but the subterm uses reference comparison, so nodes match only when they
   * share the same subterm instance.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof LabTerm) {
      LabTerm peer = (LabTerm) obj;
      return _l.equals(peer._l) && _t == peer._t;
    }
    return false;
  }

  public boolean isLabTerm() {
    return true;
  }

  public String getl() {
    return _l;
  }

  /**
   * Builds a separate node with the new label and this subterm; this node is unchanged.
   */
  public Term setl(String set_arg) {
    return make(set_arg, _t);
  }

  public Term gett() {
    return _t;
  }

  public Term sett(Term set_arg) {
    return make(_l, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_l, 0, true)), _t.toATerm()});
  }

  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Returns null unless the term is an application named LabTerm. Argument 0 must be an
      // ATermAppl whose function name is the label, and argument 1 is decoded by Term.fromTerm.
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            Term.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Index 0 wraps the label so generic visitors can traverse it; the setters below unwrap it
      // with a String cast.
      case 0: return new VisitableBuiltin<String>(_l);
      case 1: return _t;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _t);
      case 1: return make(_l, (Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly two children are accepted, a VisitableBuiltin holding a String and then a Term. Any
   * other length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (Term) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_l), _t};
  }

  /**
   * Seeds a and b with fixed constants and c with the arity 2, then adds the label hash shifted
   * left by 8 and the subterm's cached hash into a. It runs nine subtract, shift and xor rounds
   * and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x98144600;
    c = getArity();
    a += (_l.hashCode() << 8);
    a += _t.hashCode();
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
