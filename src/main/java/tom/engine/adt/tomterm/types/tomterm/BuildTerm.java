/*
 * Represents a term node with three children: a TomName, a TomList of arguments, and a plain
 * String module name. Every instance comes from make, so equal nodes are shared through
 * factory.build, which uses hashCode, equivalent and duplicate. The String is the one child that
 * is not a term. It is compared with equals, hashed with String.hashCode, and written to ATerms as
 * a quoted zero-arity application. Whenever visitor traversal reads it, it is wrapped in a
 * VisitableBuiltin. Setters and child replacement always return new nodes built through make.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class BuildTerm extends TomTerm implements Visitable {
  private BuildTerm() {}
  private int hashCode;
  /**
   * Scratch instance that each make call overwrites and passes to factory.build as the search key.
   */
  private static BuildTerm proto = new BuildTerm();
  private TomName _AstName;
  private TomList _Args;
  private String _ModuleName;

  /**
   * A null name, argument list or module name throws NullPointerException inside hashFunction
   * before any lookup.
   */
  public static BuildTerm make(TomName _AstName, TomList _Args, String _ModuleName) {
    proto.initHashCode(_AstName, _Args, _ModuleName);
    return (BuildTerm) factory.build(proto);
  }

  /**
   * Used by duplicate only; it copies the stored hash as is, since all three fields are the same.
   */
  private void init(TomName _AstName, TomList _Args, String _ModuleName, int hashCode) {
    this._AstName = _AstName;
    this._Args = _Args;
    this._ModuleName = _ModuleName;
    this.hashCode = hashCode;
  }

  /**
   * All three fields are set before hashFunction, which reads every one of them.
   */
  private void initHashCode(TomName _AstName, TomList _Args, String _ModuleName) {
    this._AstName = _AstName;
    this._Args = _Args;
    this._ModuleName = _ModuleName;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BuildTerm";
  }

  private int getArity() {
    return 3;
  }

  /**
   * The copy stays separate from proto, so later make calls that rewrite proto leave it intact.
   */
  public SharedObject duplicate() {
    BuildTerm clone = new BuildTerm();
    clone.init(_AstName, _Args, _ModuleName, hashCode);
    return clone;
  }

  /**
   * The module name is printed through a quoted ATerm constant, so its text is quoted as in the
   * ATerm form rather than appended raw.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("BuildTerm(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _Args.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_ModuleName, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Compares symbol name, then name child, then arguments, then module name with String.compareTo,
   * so module "A" comes before "B". Only a tie on all of these throws.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    BuildTerm tco = (BuildTerm) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _ArgsCmp = _Args.compareToLPO(tco._Args);
    if(_ArgsCmp != 0) {
      return _ArgsCmp;
    }
    int _ModuleNameCmp = _ModuleName.compareTo(tco._ModuleName);
    if(_ModuleNameCmp != 0) {
      return _ModuleNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash codes decide first, and only equal hashes fall through to symbol, name, arguments and
   * module name in that order.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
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
    BuildTerm tco = (BuildTerm) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _ArgsCmp = _Args.compareTo(tco._Args);
    if(_ArgsCmp != 0) {
      return _ArgsCmp;
    }
    int _ModuleNameCmp = _ModuleName.compareTo(tco._ModuleName);
    if(_ModuleNameCmp != 0) {
      return _ModuleNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The term children are compared by reference, but the module name is compared with equals,
   * since two equal strings need not be one object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BuildTerm) {
      BuildTerm peer = (BuildTerm) obj;
      return _AstName == peer._AstName && _Args == peer._Args && _ModuleName.equals(peer._ModuleName);
    }
    return false;
  }

  public boolean isBuildTerm() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  public TomTerm setAstName(TomName set_arg) {
    return make(set_arg, _Args, _ModuleName);
  }

  public TomList getArgs() {
    return _Args;
  }

  public TomTerm setArgs(TomList set_arg) {
    return make(_AstName, set_arg, _ModuleName);
  }

  public String getModuleName() {
    return _ModuleName;
  }

  public TomTerm setModuleName(String set_arg) {
    return make(_AstName, _Args, set_arg);
  }

  /**
   * The module name becomes a quoted function symbol of arity 0, so the whole string survives as
   * one symbol; fromTerm reads it back with getName.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _Args.toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(_ModuleName, 0, true))});
  }

  /**
   * Argument 2 is cast to ATermAppl, so a third argument of another kind throws ClassCastException
   * instead of returning null.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomList.fromTerm(appl.getArgument(1)),
            ((ATermAppl) appl.getArgument(2)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  /**
   * Index 2 wraps the module name in a new VisitableBuiltin on each call, so repeated calls return
   * distinct wrapper objects.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _Args;
      case 2: return new VisitableBuiltin<String>(_ModuleName);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 2 expects a VisitableBuiltin holding a String, the same kind of wrapper that getChildAt
   * returns.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Args, _ModuleName);
      case 1: return make(_AstName, (TomList) v, _ModuleName);
      case 2: return make(_AstName, _Args, (String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Expects exactly three children in name, arguments, module order; the third must be a String
   * wrapped in a VisitableBuiltin.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((TomName) childs[0], (TomList) childs[1], (String) ((VisitableBuiltin) childs[2]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, _Args, new VisitableBuiltin<String>(_ModuleName)};
  }

  /**
   * The name, arguments and module name hashes are added with shifts of 16, 8 and 0, so each
   * position weighs differently. The arity in c and a constant specific to this class in b then
   * enter the mixing steps.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe9252100;
    c = getArity();
    a += (_AstName.hashCode() << 16);
    a += (_Args.hashCode() << 8);
    a += _ModuleName.hashCode();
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
