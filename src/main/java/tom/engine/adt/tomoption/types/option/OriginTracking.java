/*
 * Immutable, shared Option node holding a TomName, an int line and a file-name string. Every
 * instance comes from make, which loads the fields and hash into the static proto and passes it to
 * factory.build. duplicate copies proto into a fresh object, and equivalent compares fields so
 * that build can match an existing equal node. The setters, setChildAt and setChildren build new
 * nodes through make and leave this one unchanged. toATerm and fromTerm convert to and from a
 * three-argument ATerm application. The child methods expose the fields to the sl visitor library,
 * with the int and string boxed in VisitableBuiltin.
 */
package tom.engine.adt.tomoption.types.option;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class OriginTracking extends Option implements Visitable {
  private OriginTracking() {}
  private int hashCode;
  /**
   * Scratch instance whose fields and hash are overwritten by every make call before it is handed
   * to factory.build.
   */
  private static OriginTracking proto = new OriginTracking();
  private TomName _AstName;
  private int _Line;
  private String _FileName;

  /**
   * The hash is stored on proto before build, because hashCode only reads the stored field and
   * never recomputes it.
   */
  public static OriginTracking make(TomName _AstName, int _Line, String _FileName) {
    proto.initHashCode(_AstName, _Line, _FileName);
    return (OriginTracking) factory.build(proto);
  }

  /**
   * Called only from duplicate; it copies the hash that was already computed instead of running
   * hashFunction again.
   */
  private void init(TomName _AstName, int _Line, String _FileName, int hashCode) {
    this._AstName = _AstName;
    this._Line = _Line;
    this._FileName = _FileName;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName, int _Line, String _FileName) {
    this._AstName = _AstName;
    this._Line = _Line;
    this._FileName = _FileName;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "OriginTracking";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Returns a new object rather than this, since this may be proto, whose fields the next make
   * call overwrites.
   */
  public SharedObject duplicate() {
    OriginTracking clone = new OriginTracking();
    clone.init(_AstName, _Line, _FileName, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OriginTracking(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append(_Line);
    buffer.append(",");
    // Writes the file name as a quoted zero-arity ATerm constant, so its quoting and escapes match
    // what toATerm produces.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_FileName, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Compares symbol name, then AstName, line and file name, and never looks at hash codes. A
   * distinct object whose fields are all equal falls through to the RuntimeException.
   */
  public int compareToLPO(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    OriginTracking tco = (OriginTracking) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    if(_Line != tco._Line) {
      return _Line < tco._Line ? -1 : 1;
    }
    int _FileNameCmp = _FileName.compareTo(tco._FileName);
    if(_FileNameCmp != 0) {
      return _FileNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash codes decide first, so the order is cheap but has nothing to do with field values: hashes
   * -5 and 3 give -1 whatever the names are. Only when the hashes are equal are the symbol and
   * fields compared.
   */
  public int compareTo(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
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
    OriginTracking tco = (OriginTracking) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    if(_Line != tco._Line) {
      return _Line < tco._Line ? -1 : 1;
    }
    int _FileNameCmp = _FileName.compareTo(tco._FileName);
    if(_FileNameCmp != 0) {
      return _FileNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof OriginTracking) {
      OriginTracking peer = (OriginTracking) obj;
      // AstName is compared by reference, which holds only while TomName nodes are themselves
      // shared, so that equal names are the same object. The file name is a plain String and is
      // compared with equals.
      return _AstName == peer._AstName && _Line == peer._Line && _FileName.equals(peer._FileName);
    }
    return false;
  }

  public boolean isOriginTracking() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  public Option setAstName(TomName set_arg) {
    return make(set_arg, _Line, _FileName);
  }

  public int getLine() {
    return _Line;
  }

  public Option setLine(int set_arg) {
    return make(_AstName, set_arg, _FileName);
  }

  public String getFileName() {
    return _FileName;
  }

  public Option setFileName(String set_arg) {
    return make(_AstName, _Line, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), atermFactory.makeInt(_Line), atermFactory.makeAppl(atermFactory.makeAFun(_FileName, 0, true))});
  }

  /**
   * Gives null for a non-application or for a different head name. Argument 1 must be an ATermInt
   * and argument 2 an application named by the file, which mirrors toATerm; any other shape throws
   * ClassCastException.
   */
  public static Option fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            ((ATermInt) appl.getArgument(1)).getInt(),
            ((ATermAppl) appl.getArgument(2)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      // Each call wraps the line in a new VisitableBuiltin, so repeated calls return distinct
      // wrapper objects.
      case 1: return new VisitableBuiltin<Integer>(_Line);
      case 2: return new VisitableBuiltin<String>(_FileName);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Line, _FileName);
      case 1: return make(_AstName, (Integer) ((VisitableBuiltin) v).getBuiltin(), _FileName);
      case 2: return make(_AstName, _Line, (String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((TomName) childs[0], (Integer) ((VisitableBuiltin) childs[1]).getBuiltin(), (String) ((VisitableBuiltin) childs[2]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, new VisitableBuiltin<Integer>(_Line), new VisitableBuiltin<String>(_FileName)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x928e5800;
    c = getArity();
    a += (_AstName.hashCode() << 16);
    a += (_Line << 8);
    a += _FileName.hashCode();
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
