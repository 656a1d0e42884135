package unnamed

import com.tencent.wework.common.list.BaseListAdapter

// Other names the list screens give the cell of a cell list and the adapter that holds the cells.

typealias CellItem<T> = Cell<T>

typealias DataCell<T> = Cell<T>

typealias ContentCell<T> = Cell<T>

typealias MessageCell<T> = Cell<T>

typealias CellAdapter = BaseListAdapter

typealias CellAdapter2 = BaseListAdapter

typealias EasyAdapter = BaseListAdapter

typealias ListCellAdapter = BaseListAdapter

typealias CellList = BaseListAdapter
