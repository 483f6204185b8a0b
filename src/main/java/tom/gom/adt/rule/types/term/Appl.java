/*
 * Represents a function application as an immutable hash-consed node, holding a plain Java string
 * for the symbol and a TermList of arguments. The symbol is not itself a node, so equivalent
 * compares it with equals while the list is compared by reference. During traversal the symbol is
 * wrapped in a VisitableBuiltin. In ATerm form the symbol is a quoted application of arity zero
 * whose name is the symbol text, and fromTerm reads it back with getName.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.gom.adt.rule.types.TermList;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Appl extends Term implements Visitable {
  private Appl() {}
  private int hashCode;
  /**
   * Lookup key that each make call overwrites before the factory call.
   */
  private static Appl proto = new Appl();
  private String _symbol;
  private TermList _args;

  public static Appl make(String _symbol, TermList _args) {
    proto.initHashCode(_symbol, _args);
    return (Appl) factory.build(proto);
  }

  private void init(String _symbol, TermList _args, int hashCode) {
    this._symbol = _symbol;
    this._args = _args;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _symbol, TermList _args) {
    this._symbol = _symbol;
    this._args = _args;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Appl";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the symbol reference, the list reference and the cached hash.
   */
  public SharedObject duplicate() {
    Appl clone = new Appl();
    clone.init(_symbol, _args, hashCode);
    return clone;
  }

  /**
   * The symbol is printed through a quoted ATerm's toString, so it appears in the ATerm library's
   * quoted form and not as the raw string.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Appl(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_symbol, 0, true)).toString());
    buffer.append(",");
    _args.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Appl tco = (Appl) ao;
    // String order of the symbols decides before any argument is compared.
    int _symbolCmp = _symbol.compareTo(tco._symbol);
    if(_symbolCmp != 0) {
      return _symbolCmp;
    }
    int _argsCmp = _args.compareToLPO(tco._args);
    if(_argsCmp != 0) {
      return _argsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash comes first, so only equal hashes fall through to the name, then the symbol
    // string, then the argument list.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Appl tco = (Appl) ao;
    int _symbolCmp = _symbol.compareTo(tco._symbol);
    if(_symbolCmp != 0) {
      return _symbolCmp;
    }
    int _argsCmp = _args.compareTo(tco._args);
    if(_argsCmp != 0) {
      return _argsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Appl) {
      Appl peer = (Appl) obj;
      // equals is used for the string because two equal symbol strings need not be the same
      // object, while the argument list is matched by identity.
      return _symbol.equals(peer._symbol) && _args == peer._args;
    }
    return false;
  }

  public boolean isAppl() {
    return true;
  }

  public String getsymbol() {
    return _symbol;
  }

  public Term setsymbol(String set_arg) {
    return make(set_arg, _args);
  }

  public TermList getargs() {
    return _args;
  }

  public Term setargs(TermList set_arg) {
    return make(_symbol, set_arg);
  }

  public ATerm toATerm() {
    // The symbol becomes a quoted application of arity zero, and the arguments follow as the
    // second child.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_symbol, 0, true)), _args.toATerm()});
  }

  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Argument 0 is cast to ATermAppl, so a non-application there raises ClassCastException.
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            TermList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // A new wrapper is made on each call, so changing it leaves this node unchanged.
      case 0: return new VisitableBuiltin<String>(_symbol);
      case 1: return _args;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The new symbol is unwrapped from a VisitableBuiltin, and any other Visitable fails the
      // cast.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _args);
      case 1: return make(_symbol, (TermList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (TermList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_symbol), _args};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x3414ba00;
    c = getArity();
    // String.hashCode is used, so equal symbols hash alike even when they are different string
    // objects.
    a += (_symbol.hashCode() << 8);
    a += _args.hashCode();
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
