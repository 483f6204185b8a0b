/*
 * Immutable term node that pairs a string name with a subterm, created only through make, which
 * loads the shared prototype's fields and hash and passes it to factory.build. Setters and
 * setChildAt never mutate; they call make again and return another node. toATerm writes an
 * application named At whose first argument is the name as a quoted zero-arity function symbol,
 * and fromTerm reads that shape back. Visitors see two children: the name wrapped as a
 * VisitableBuiltin and the subterm.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class At extends Term implements Visitable {
  private At() {}
  private int hashCode;
  /**
   * Probe object reused by every make call. Its fields and hash are overwritten each time, so its
   * contents mean something only during that call.
   */
  private static At proto = new At();
  private String _name;
  private Term _term;

  public static At make(String _name, Term _term) {
    // The hash is computed before build, because the factory sees the prototype only through
    // hashCode and equivalent.
    proto.initHashCode(_name, _term);
    return (At) factory.build(proto);
  }

  /**
   * Copies an already computed hash instead of calling hashFunction, so duplicate fills a fresh
   * instance without touching the prototype.
   */
  private void init(String _name, Term _term, int hashCode) {
    this._name = _name;
    this._term = _term;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _name, Term _term) {
    this._name = _name;
    this._term = _term;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "At";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    At clone = new At();
    clone.init(_name, _term, hashCode);
    return clone;
  }

  /**
   * The name is printed through a quoted ATerm function symbol, so name x appears as At("x",...)
   * in ATerm quoting, and the subterm then appends itself recursively.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("At(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true)).toString());
    buffer.append(",");
    _term.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Lexicographic order: symbol name first, then the name by String.compareTo, then the subterms
   * by their own compareToLPO; the hash is not consulted. The throw is reached only when a
   * distinct instance has an equal name and a subterm that compares as 0.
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
    At tco = (At) ao;
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _termCmp = _term.compareToLPO(tco._term);
    if(_termCmp != 0) {
      return _termCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares cached hashes first, so the order is consistent but unrelated to the names. Only
   * equal hashes fall through to the symbol, name and subterm comparisons.
   */
  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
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
    At tco = (At) ao;
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _termCmp = _term.compareTo(tco._term);
    if(_termCmp != 0) {
      return _termCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The subterm is compared by reference, so two nodes match only when their subterms are the same
   * instance; the name is compared with equals.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof At) {
      At peer = (At) obj;
      return _name.equals(peer._name) && _term == peer._term;
    }
    return false;
  }

  public boolean isAt() {
    return true;
  }

  public String getname() {
    return _name;
  }

  /**
   * Builds a separate node through make that keeps this subterm; this node is unchanged.
   */
  public Term setname(String set_arg) {
    return make(set_arg, _term);
  }

  public Term getterm() {
    return _term;
  }

  public Term setterm(Term set_arg) {
    return make(_name, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true)), _term.toATerm()});
  }

  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an application named At is decoded; anything else, including a non-application,
      // yields null. Argument 0 must be an ATermAppl whose function name becomes the name, or the
      // cast fails.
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
      // Index 0 wraps the name so visitors can treat it as a child; setChildAt and setChildren
      // unwrap it again.
      case 0: return new VisitableBuiltin<String>(_name);
      case 1: return _term;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _term);
      case 1: return make(_name, (Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly two children are accepted: a VisitableBuiltin holding a String, then a Term. Any other
   * length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (Term) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_name), _term};
  }

  /**
   * Seeds a and b with fixed constants and c with the arity 2. It adds the name hash shifted left
   * by 8 and the subterm's cached hash into a, runs nine subtract, shift and xor rounds over a, b
   * and c, and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x6bf50b00;
    c = getArity();
    a += (_name.hashCode() << 8);
    a += _term.hashCode();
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
