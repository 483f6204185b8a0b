/*
 * Holds a production node with six children: a name kind, a name string, a hook kind, an argument
 * list, a code string and an option. Every way of building one calls make, including each setter,
 * setChildAt, setChildren and fromTerm. make loads the reusable proto, computes the hash and
 * passes it to factory.build, and duplicate provides the copy kept for a new value. The two String
 * fields are handled differently from the other children throughout: they are compared with equals
 * rather than ==, wrapped in VisitableBuiltin for traversal, and written as quoted ATerm
 * constants.
 */
package tom.gom.adt.gom.types.production;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ArgList;
import tom.gom.adt.gom.types.HookKind;
import tom.gom.adt.gom.types.IdKind;
import tom.gom.adt.gom.types.Option;
import tom.gom.adt.gom.types.Production;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Hook extends Production implements Visitable {
  private Hook() {}
  private int hashCode;
  /**
   * Only make writes to this object. What reaches callers is the factory's result, since the next
   * call overwrites these fields.
   */
  private static Hook proto = new Hook();
  private IdKind _NameType;
  private String _Name;
  private HookKind _HookType;
  private ArgList _Args;
  private String _StringCode;
  private Option _Option;

  /**
   * No argument is checked, and hashFunction calls hashCode on every one, so all six must be
   * non-null.
   */
  public static Hook make(IdKind _NameType, String _Name, HookKind _HookType, ArgList _Args, String _StringCode, Option _Option) {
    proto.initHashCode(_NameType, _Name, _HookType, _Args, _StringCode, _Option);
    return (Hook) factory.build(proto);
  }

  private void init(IdKind _NameType, String _Name, HookKind _HookType, ArgList _Args, String _StringCode, Option _Option, int hashCode) {
    this._NameType = _NameType;
    this._Name = _Name;
    this._HookType = _HookType;
    this._Args = _Args;
    this._StringCode = _StringCode;
    this._Option = _Option;
    this.hashCode = hashCode;
  }

  private void initHashCode(IdKind _NameType, String _Name, HookKind _HookType, ArgList _Args, String _StringCode, Option _Option) {
    this._NameType = _NameType;
    this._Name = _Name;
    this._HookType = _HookType;
    this._Args = _Args;
    this._StringCode = _StringCode;
    this._Option = _Option;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Hook";
  }

  private int getArity() {
    return 6;
  }

  /**
   * Copies all six fields and the cached hash into a fresh node, leaving proto free to be
   * overwritten.
   */
  public SharedObject duplicate() {
    Hook clone = new Hook();
    clone.init(_NameType, _Name, _HookType, _Args, _StringCode, _Option, hashCode);
    return clone;
  }

  /**
   * The name and code strings are printed as quoted ATerm constants, while the four node children
   * print themselves recursively.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Hook(");
    _NameType.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(",");
    _HookType.toStringBuilder(buffer);
    buffer.append(",");
    _Args.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_StringCode, 0, true)).toString());
    buffer.append(",");
    _Option.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares the fields lexicographically in declaration order, using compareToLPO for node
   * children and String.compareTo for the two strings.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Hook tco = (Hook) ao;
    int _NameTypeCmp = _NameType.compareToLPO(tco._NameType);
    if(_NameTypeCmp != 0) {
      return _NameTypeCmp;
    }
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _HookTypeCmp = _HookType.compareToLPO(tco._HookType);
    if(_HookTypeCmp != 0) {
      return _HookTypeCmp;
    }
    int _ArgsCmp = _Args.compareToLPO(tco._Args);
    if(_ArgsCmp != 0) {
      return _ArgsCmp;
    }
    int _StringCodeCmp = _StringCode.compareTo(tco._StringCode);
    if(_StringCodeCmp != 0) {
      return _StringCodeCmp;
    }
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash decides first; the fields are consulted only when two hooks share a hash.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Hook tco = (Hook) ao;
    int _NameTypeCmp = _NameType.compareTo(tco._NameType);
    if(_NameTypeCmp != 0) {
      return _NameTypeCmp;
    }
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _HookTypeCmp = _HookType.compareTo(tco._HookType);
    if(_HookTypeCmp != 0) {
      return _HookTypeCmp;
    }
    int _ArgsCmp = _Args.compareTo(tco._Args);
    if(_ArgsCmp != 0) {
      return _ArgsCmp;
    }
    int _StringCodeCmp = _StringCode.compareTo(tco._StringCode);
    if(_StringCodeCmp != 0) {
      return _StringCodeCmp;
    }
    int _OptionCmp = _Option.compareTo(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Hook) {
      Hook peer = (Hook) obj;
      // The strings are compared by content because they are not factory-built nodes; the other
      // four children are compared by reference, which relies on them being shared.
      return _NameType == peer._NameType && _Name.equals(peer._Name) && _HookType == peer._HookType && _Args == peer._Args && _StringCode.equals(peer._StringCode) && _Option == peer._Option;
    }
    return false;
  }

  public boolean isHook() {
    return true;
  }

  public IdKind getNameType() {
    return _NameType;
  }

  /**
   * Like every setter here, returns a rebuilt node and leaves this one unchanged; the return type
   * is the general Production.
   */
  public Production setNameType(IdKind set_arg) {
    return make(set_arg, _Name, _HookType, _Args, _StringCode, _Option);
  }

  public String getName() {
    return _Name;
  }

  public Production setName(String set_arg) {
    return make(_NameType, set_arg, _HookType, _Args, _StringCode, _Option);
  }

  public HookKind getHookType() {
    return _HookType;
  }

  public Production setHookType(HookKind set_arg) {
    return make(_NameType, _Name, set_arg, _Args, _StringCode, _Option);
  }

  public ArgList getArgs() {
    return _Args;
  }

  public Production setArgs(ArgList set_arg) {
    return make(_NameType, _Name, _HookType, set_arg, _StringCode, _Option);
  }

  public String getStringCode() {
    return _StringCode;
  }

  public Production setStringCode(String set_arg) {
    return make(_NameType, _Name, _HookType, _Args, set_arg, _Option);
  }

  public Option getOption() {
    return _Option;
  }

  public Production setOption(Option set_arg) {
    return make(_NameType, _Name, _HookType, _Args, _StringCode, set_arg);
  }

  /**
   * Writes six arguments. The strings become quoted nullary applications so that fromTerm can read
   * them back with getName.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_NameType.toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)), _HookType.toATerm(), _Args.toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(_StringCode, 0, true)), _Option.toATerm()});
  }

  public static Production fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Arguments 1 and 4 are read back as the names of ATermAppl constants, mirroring toATerm;
        // any other term kind in those slots makes the cast fail.
        return make(IdKind.fromTerm(appl.getArgument(0)),
            ((ATermAppl) appl.getArgument(1)).getName(),
            HookKind.fromTerm(appl.getArgument(2)),
            ArgList.fromTerm(appl.getArgument(3)),
            ((ATermAppl) appl.getArgument(4)).getName(),
            Option.fromTerm(appl.getArgument(5)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 6;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _NameType;
      // Each string is wrapped in a fresh VisitableBuiltin on every call.
      case 1: return new VisitableBuiltin<String>(_Name);
      case 2: return _HookType;
      case 3: return _Args;
      case 4: return new VisitableBuiltin<String>(_StringCode);
      case 5: return _Option;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((IdKind) v, _Name, _HookType, _Args, _StringCode, _Option);
      // Unwraps the builtin and casts its value to String; a wrapper holding another type throws
      // ClassCastException.
      case 1: return make(_NameType, (String) ((VisitableBuiltin) v).getBuiltin(), _HookType, _Args, _StringCode, _Option);
      case 2: return make(_NameType, _Name, (HookKind) v, _Args, _StringCode, _Option);
      case 3: return make(_NameType, _Name, _HookType, (ArgList) v, _StringCode, _Option);
      case 4: return make(_NameType, _Name, _HookType, _Args, (String) ((VisitableBuiltin) v).getBuiltin(), _Option);
      case 5: return make(_NameType, _Name, _HookType, _Args, _StringCode, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly six children in getChildren order; any other length throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 6) {
      return make((IdKind) childs[0], (String) ((VisitableBuiltin) childs[1]).getBuiltin(), (HookKind) childs[2], (ArgList) childs[3], (String) ((VisitableBuiltin) childs[4]).getBuiltin(), (Option) childs[5]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_NameType, new VisitableBuiltin<String>(_Name), _HookType, _Args, new VisitableBuiltin<String>(_StringCode), _Option};
  }

  /**
   * Adds each child's hash into a with shifts of 8, 0, 24, 16, 8 and 0 in field order. The name
   * kind and the code therefore share a shift, as do the name and the option. The result is then
   * mixed with the class constant and arity 6.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xd6090f00;
    c = getArity();
    a += (_NameType.hashCode() << 8);
    a += _Name.hashCode();
    a += (_HookType.hashCode() << 24);
    a += (_Args.hashCode() << 16);
    a += (_StringCode.hashCode() << 8);
    a += _Option.hashCode();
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
